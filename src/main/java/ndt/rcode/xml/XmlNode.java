package ndt.rcode.xml;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import ndt.rcode.asset.AssetLoader;

/**
 * One element of a parsed XML document: its tag name, attributes, text and child elements.
 */
public class XmlNode {

	private final String name;
	private final Hashtable attributes = new Hashtable();
	private final Vector children = new Vector();
	private final StringBuffer text = new StringBuffer();

	XmlNode(String name) {
		this.name = name;
	}

	void putAttribute(String key, String value) {
		attributes.put(key, value);
	}

	void addChild(XmlNode child) {
		children.addElement(child);
	}

	void appendText(String part) {
		text.append(part);
	}

	public String getName() {
		return name;
	}

	public boolean isNamed(String tag) {
		return name.equals(tag);
	}

	public String getText() {
		return text.toString();
	}

	public boolean hasAttribute(String key) {
		return attributes.containsKey(key);
	}

	/**
	 * The attribute's value, or null when it is absent.
	 */
	public String getAttribute(String key) {
		return (String) attributes.get(key);
	}

	public String getString(String key) {
		return getAttribute(key);
	}

	/**
	 * Numbers are 0 when the attribute is absent.
	 */
	public int getInt(String key) {
		return hasAttribute(key) ? Integer.parseInt(getAttribute(key).trim()) : 0;
	}

	public long getLong(String key) {
		return hasAttribute(key) ? Long.parseLong(getAttribute(key).trim()) : 0;
	}

	public float getFloat(String key) {
		return hasAttribute(key) ? Float.parseFloat(getAttribute(key).trim()) : 0;
	}

	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(getAttribute(key));
	}

	/**
	 * A comma separated list such as "1,2,3".
	 */
	public int[] getIntArray(String key) {
		String[] parts = getAttribute(key).split(",");
		int[] values = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			values[i] = Integer.parseInt(parts[i].trim());
		}
		return values;
	}

	public float[] getFloatArray(String key) {
		String[] parts = getAttribute(key).split(",");
		float[] values = new float[parts.length];
		for (int i = 0; i < parts.length; i++) {
			values[i] = Float.parseFloat(parts[i].trim());
		}
		return values;
	}

	public Bitmap getBitmap(String key) {
		return AssetLoader.loadBitmap(getAttribute(key));
	}

	public InputStream getStream(String key) {
		return AssetLoader.open(getAttribute(key));
	}

	/**
	 * The first child of that name, or null.
	 */
	public XmlNode getChild(String tag) {
		for (int i = 0; i < children.size(); i++) {
			if (getChildAt(i).isNamed(tag)) {
				return getChildAt(i);
			}
		}
		return null;
	}

	public int getChildCount() {
		return children.size();
	}

	public XmlNode getChildAt(int index) {
		return (XmlNode) children.elementAt(index);
	}
}
