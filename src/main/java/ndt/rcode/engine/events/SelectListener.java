/*
 * A one-method callback that receives a selected element.
 */
package ndt.rcode.engine.events;

import ndt.rcode.core.Element;

public interface SelectListener {
	
	void onSelected(Element e);

}
