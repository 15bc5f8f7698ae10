/*
 * Parses "border:" and "border-radius:" declarations into Border fields after removing "px".
 */
package ndt.rcode.engine.style;

import android.graphics.Color;

public class BorderStyle extends Border {
	
	public BorderStyle(String s) {
		// "border: 2px #333333 solid" becomes the tokens border:, 2, #333333 and solid.
		s = s.replaceAll("px", "").trim();
		String[] values = s.split(" ");

		this.setWidth(Integer.parseInt(values[1]));
		this.setColor(Color.parseColor(values[2]));
		this.setStyle(values[3]);
	}
	
	/**
	 * Takes the X and Y radii from the second and third tokens, so "border-radius: 4px 6px" gives
	 * 4 and 6; b must already exist.
	 */
	public static final void applyRadius(Border b, String s) {
		String[] radii = s.replaceAll("px", "").split(" ");
		
		b.setRadiusX(Integer.parseInt(radii[1]));
		b.setRadiusY(Integer.parseInt(radii[2]));
	}
}
