/*
 * Static helpers that copy one text declaration into a Box's font. The Font is created on first
 * use, so several declarations build up on one instance.
 */
package ndt.rcode.engine.style;

import android.graphics.Color;

public class FontApplier extends Font {
	public static final void applyFontSize(Box b, String fontSize) {
		if (b.getFont() == null) {
			b.setFont(new Font());
		}
		
		fontSize = fontSize.replaceAll("px", "").trim();
		// "font-size: 14px" loses "px" and gives 14; only a plain integer parses.
		b.getFont().setSize(Integer.parseInt(fontSize.split(" ")[1]));
	}
	
	public static final void applyColor(Box b, String color) {
		if (b.getFont() == null) {
			b.setFont(new Font());
		}
		
		// Only the token after the property name is read, and it must be a colour that
		// Color.parseColor accepts.
		b.getFont().setColor(Color.parseColor(color.split(" ")[1]));
	}
	
	public static final void applyFontFamily(Box b, String fontFamily) {
		if (b.getFont() == null) {
			b.setFont(new Font());
		}
		
		// Only the first word after the property name is kept, so "font-family: Serif" gives
		// Serif.
		b.getFont().setFamily(fontFamily.split(" ")[1].trim());
	}
	
	public static final void applyFontStyle(Box b, String fontStyle) {
		if (b.getFont() == null) {
			b.setFont(new Font());
		}
		
		b.getFont().setStyle(fontStyle.split(" ")[1].trim());
	}
	
	public static final void applyTextAlign(Box b, String align) {
		if (b.getFont() == null) {
			b.setFont(new Font());
		}
	
		b.getFont().setAlign(align.split(" ")[1].trim());
	}
}
