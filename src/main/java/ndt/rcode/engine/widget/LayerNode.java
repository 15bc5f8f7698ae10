package ndt.rcode.engine.widget;

import android.graphics.Canvas;

import ndt.rcode.core.Group;
import ndt.rcode.engine.events.Drawable;

/**
 * Draws only its Drawable, with canvas state saved and restored around it.
 */
public class LayerNode extends Group {

	private Drawable drawable;

	@Override
	public void drawChildren(Canvas g) {
		g.save();
		// Nothing hands this node a Drawable yet, so it may draw nothing.
		if (drawable != null)
			drawable.draw(g);
		g.restore();
	}

}
