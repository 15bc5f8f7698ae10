/*
 * Holds the text settings for a style, which default to size 12 and black. A static registry maps
 * family names to typefaces loaded from the app's assets. Typefaces are registered while style
 * sheets load and are looked up later by family name.
 */
package ndt.rcode.engine.style;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.HashMap;

import ndt.rcode.engine.GameActivity;

public class Font {
	private int size = 12;
	private String family;
	private int color = Color.parseColor("#000000");
	private String style;
	private String align;
	
	/**
	 * Shared by all fonts; registering a family twice keeps the latest typeface.
	 */
	private static final HashMap typefaces = new HashMap();
	
	public static final void registerTypeface(String family, String url) {
		// url is a path inside the app's assets, read through the running activity's asset
		// manager.
		Typeface typeface = Typeface.createFromAsset(GameActivity.getInstance().getAssets(), url);
		typefaces.put(family, typeface);
	}
	
	public static final boolean hasTypeface(String family) {
		return typefaces.containsKey(family);
	}
	
	/**
	 * Returns null for a family that was never registered.
	 */
	public static final Typeface getTypeface(String family) {
		return (Typeface) typefaces.get(family);
	}
	
	public int getSize() {
		return size;
	}
	
	public void setSize(int size) {
		this.size = size;
	}
	
	public void setFamily(String family) {
		this.family = family;
	}
	
	public int getColor() {
		return color;
	}
	
	public void setColor(int color) {
		this.color = color;
	}
	
	public void setStyle(String style) {
		this.style = style;
	}
	
	public String getFamily() {
		return family;
	}
	
	public void setAlign(String align) {
		this.align = align;
	}
	
	public String getStyle() {
		return style;
	}
	
	public String getAlign() {
		return align;
	}
}
