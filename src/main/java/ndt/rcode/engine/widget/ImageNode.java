/*
 * Draws a bitmap at its natural size, or into bounds when they are set; the node's width and
 * height are the bitmap's.
 */
package ndt.rcode.engine.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import ndt.rcode.core.Group;

public class ImageNode extends Group {

	private Bitmap bitmap;
	private RectF bounds;
	private Rect sourceRect;

	public ImageNode() {
	}

	public ImageNode(Bitmap image) {
		bitmap = image;
	}

	@Override
	public float getWidth() {
		// Needs a bitmap: the no-argument constructor leaves it null, and this call then throws.
		return bitmap.getWidth();
	}

	@Override
	public float getHeight() {
		return bitmap.getHeight();
	}

	public void setBitmap(Bitmap b) {
		bitmap = b;
	}

	@Override
	public void drawChildren(Canvas g) {
		// Without bounds, a new rectangle of the bitmap's size is made on each draw.
		g.drawBitmap(bitmap, sourceRect, bounds == null ? new RectF(0, 0,
				getWidth(), getHeight()) : bounds, null);
	}

	public void setBounds(RectF b) {
		bounds = b;
	}

}
