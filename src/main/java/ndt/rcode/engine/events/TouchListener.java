/*
 * A one-method callback that receives an element; GlobalFlag implements it.
 */
package ndt.rcode.engine.events;

import ndt.rcode.core.Element;

public interface TouchListener {
	
	void onAdded(Element e);

}
