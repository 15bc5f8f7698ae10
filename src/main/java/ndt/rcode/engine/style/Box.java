/*
 * Holds a resolved element style and paints its box onto a canvas. draw() clips the canvas to the
 * group's size, fills the background colour and image, and strokes the border over them. It then
 * shifts the origin by the left and top padding so later drawing lands inside the padding. Margin
 * and font are carried for other code, such as layouts that read the margin.
 */
package ndt.rcode.engine.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import ndt.rcode.core.Group;

public class Box {
	private Padding padding;
	private Background background;
	private Border border;
	private Margin margin;
	private Font font;

	/**
	 * Fills with the background colour first, rounding the corners to the border radii when a
	 * border exists, then draws the image in its repeat mode.
	 */
	private void drawBackground(Canvas canvas, RectF bounds) {
		if (background != null) {
			Paint p = new Paint();
			p.setColor(background.getColor());
		
			if (border != null) {
				canvas.drawRoundRect(bounds, border.getRadiusX(), border.getRadiusY(), p);
			} else {
				canvas.drawRect(bounds, p);
			}
			
			// A declaration without a url has no image, so only the colour is drawn.
			if (background.getImage() == null) {
				return;
			}
			
			// Separate from the chain below: "no-repeat" puts the image's top-left corner at the
			// box origin without scaling.
			if ("no-repeat".equals(background.getRepeat())) {
				canvas.drawBitmap(background.getImage(), bounds.left, bounds.top, null);
			}
			
			if ("fixed".equals(background.getRepeat())) {
				// "fixed" stretches the whole image over the bounds.
				canvas.drawBitmap(background.getImage(), null, bounds, null);
			} else if ("center".equals(background.getRepeat())) {
				// Example: bounds 200 wide and a 50-pixel image give x = max(0, 150) / 2 = 75; an
				// oversized image is pinned at 0.
				canvas.drawBitmap(background.getImage(), Math.max(0, bounds.right - background.getWidth()) / 2, Math.max(0, bounds.bottom - background.getHeight()) / 2 , null);
			}
		}
	}
	
	private void drawBorder(Canvas canvas, RectF bounds) {
		if (border != null) {
			Paint rectPaint = new Paint();
			rectPaint.setColor(border.getColor());
			rectPaint.setStyle(Paint.Style.STROKE);
			rectPaint.setStrokeWidth(border.getWidth());
			
			// Drawn after the background so the outline stays on top of the fill.
			canvas.drawRoundRect(bounds, border.getRadiusX(), border.getRadiusY(), rectPaint);
		}
	}
	
	public Margin getMargin() {
		return margin;
	}
	
	public void draw(Canvas canvas, Group g) {
		// The bounds start at 0,0, so the canvas must already sit at the group's origin.
		RectF bounds = new RectF(0, 0, g.getWidth(), g.getHeight());
		
		if (border != null) {
			Path path = new Path();
			// One pixel larger than the bounds so the right and bottom edges of the stroke are not
			// cut off.
			RectF pathRect = new RectF(0, 0, bounds.right + 1f, bounds.bottom + 1f);
			path.addRoundRect(pathRect, border.getRadiusX(), border.getRadiusY(), Path.Direction.CW);
			// REPLACE discards any earlier clip, so the box can draw outside a parent's clip.
			canvas.clipPath(path, Region.Op.REPLACE);
		} else {
			canvas.clipRect(new RectF(0, 0, bounds.right + 1f, bounds.bottom + 1f), Region.Op.REPLACE);
		}
		
		drawBackground(canvas, bounds);
		drawBorder(canvas, bounds);
		
		if (padding != null) {
			// Not undone here, so the translation stays on the canvas for whatever draws next.
			canvas.translate(padding.getLeft(), padding.getTop());
		}
	}
	
	public void setBackground(Background background) {
		this.background = background;
	}
	
	public void setBorder(Border border) {
		this.border = border;
	}
	
	public void setMargin(Margin margin) {
		this.margin = margin;
	}
	
	public void setPadding(Padding padding) {
		this.padding = padding;
	}
	
	public void setFont(Font font) {
		this.font = font;
	}

	public Padding getPadding() {
		return padding;
	}

	public Background getBackground() {
		return background;
	}

	public Border getBorder() {
		return border;
	}
	
	public Font getFont() {
		return font;
	}
}
