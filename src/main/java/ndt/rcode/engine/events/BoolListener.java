/*
 * A one-method callback that receives an element and a boolean value.
 */
package ndt.rcode.engine.events;

import ndt.rcode.core.Element;

public interface BoolListener {
	
	void onToggle(Element e, boolean value);

}
