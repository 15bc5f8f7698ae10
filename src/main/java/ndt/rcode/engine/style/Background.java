/*
 * Holds a background fill colour, an optional image with its pixel size, and a repeat keyword,
 * which Box reads when painting.
 */
package ndt.rcode.engine.style;

import android.graphics.Bitmap;

public class Background {
	private Bitmap image;
	private String repeat;
	
	/**
	 * Copied from the bitmap in setImage so drawing code needn't query the image.
	 */
	private int width, height;
	/**
	 * Stays 0 until setColor is called.
	 */
	private int color;
	
	public int getColor() {
		return color;
	}
	
	public void setColor(int color) {
		this.color = color;
	}
	
	public void setImage(Bitmap image) {
		// The image must not be null, because its size is read at once.
		this.image = image;
		this.width = image.getWidth();
		this.height = image.getHeight();
	}
	
	public void setRepeat(String repeat) {
		this.repeat = repeat;
	}
	
	public Bitmap getImage() {
		return image;
	}
	
	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}
	
	public String getRepeat() {
		return repeat;
	}
}
