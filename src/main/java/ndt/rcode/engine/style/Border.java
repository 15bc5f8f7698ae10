/*
 * Holds the border corner radii, stroke width, colour and a style keyword; Box uses the radii to
 * round the clip and the fill and to stroke the outline.
 */
package ndt.rcode.engine.style;

public class Border {
	/**
	 * Zero radii make Box draw square corners.
	 */
	private int radiusX;
	private int radiusY;
	private int width;
	private String style;
	private int color;
	
	public int getColor() {
		return color;
	}
	
	public void setColor(int color) {
		this.color = color;
	}
	
	public void setStyle(String style) {
		this.style = style;
	}
	
	public int getWidth() {
		return width;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}
	
	public int getRadiusX() {
		return radiusX;
	}

	public void setRadiusX(int radiusX) {
		this.radiusX = radiusX;
	}

	public int getRadiusY() {
		return radiusY;
	}

	public void setRadiusY(int radiusY) {
		this.radiusY = radiusY;
	}
}
