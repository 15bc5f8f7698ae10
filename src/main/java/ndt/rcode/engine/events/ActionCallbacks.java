/*
 * The two outcomes that DispatchBase.dispatch chooses between, based on its shared static flag.
 */
package ndt.rcode.engine.events;

import ndt.rcode.core.Element;
import ndt.rcode.input.TouchEvent;

public interface ActionCallbacks {
	void onEnabledAction(Element e, TouchEvent ev);
	void onDefaultAction(Element e, TouchEvent ev);
}
