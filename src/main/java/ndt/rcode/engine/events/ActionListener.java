/*
 * A one-method callback for an action on an element, with its touch event.
 */
package ndt.rcode.engine.events;

import ndt.rcode.core.Element;
import ndt.rcode.input.TouchEvent;

public interface ActionListener {
	
	void onAction(Element e, TouchEvent ev);

}
