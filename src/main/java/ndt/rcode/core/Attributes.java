package ndt.rcode.core;

import java.util.Hashtable;

/**
 * Properties for Elements declared in xml somehow
 *
 */
public class Attributes {
	
	/**
	 * Backed by a Hashtable, so a null key or value passed to put throws NullPointerException.
	 */
	private Hashtable map = new Hashtable();
	
	public Object get(String key) {
		return map.get(key);
	}
	public Object put(String key,Object value) {
		return map.put(key, value);
	}

}
