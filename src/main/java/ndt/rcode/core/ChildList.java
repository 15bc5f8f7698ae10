package ndt.rcode.core;

import java.util.Vector;

/**
 * Utility Vector for sub elements of a Element.
 *
 */
public class ChildList {

	private Vector items = new Vector();
	private Element owner;
	
	public ChildList(Element owner) {
		this.owner = owner;
	}
	public synchronized  Element itemAt(int index) {
		return (Element) items.elementAt(index);
	}
	/**
	 * Clear all items in this Vector
	 */
	public void clear() {
		items.clear();
	}
	/**
	 * Add an element to this Vector
	 * @param child
	 * @return
	 */
	public synchronized boolean add(Element child) {
		// Adding a child sets its parent only when the list has an owner, so filtered lists leave
		// parents unchanged.
		if(owner != null)child.setParent(owner);
		return items.add(child);
	}
	/**
	 * Get item at index specified
	 * @param index
	 * @return
	 */
	public synchronized Element get(int index) {
		return (Element) items.get(index);
	}
	/**
	 * Create a synchronous copy of this ChildList
	 * @return
	 */
	synchronized public ChildList copy () {
		ChildList copy = new ChildList(owner);
		// The copy is shallow: the Vector is cloned, but both lists share the same element objects
		// and owner.
		copy.items = (Vector) items.clone();
		return copy;
	}
	/**
	 * Remove child element from this
	 * @param child
	 * @return
	 */
	public boolean remove(Element child) {
		// Unlike add, remove is not synchronized.
		if(owner != null)child.setParent(null);
		return items.remove(child);
	}
	public synchronized int size() {
		return items.size();
	}
	/**
	 * Clone this list
	 * @return
	 */
	@Override
	public Object clone(){
		return copy();
	}
	
}
