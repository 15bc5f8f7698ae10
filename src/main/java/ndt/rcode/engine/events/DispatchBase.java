/*
 * Chooses between two callbacks using one static flag that every subclass instance shares. When
 * the flag is set, the next dispatch clears it and runs the enabled callback; otherwise the
 * default callback runs.
 */
package ndt.rcode.engine.events;

import ndt.rcode.core.Element;
import ndt.rcode.input.TouchEvent;

public abstract class DispatchBase implements ActionCallbacks {
	
	public static boolean enabled = false;
	
	public DispatchBase() {
		super();
	}
	
	public static void setEnabled (boolean flag) {
		enabled = flag;
	}
	
	public static boolean isEnabled () {
		return enabled;
	}
	
	// the shared flag is consumed by the next dispatch
	public void dispatch(Element e, TouchEvent ev) {
		if (DispatchBase.isEnabled()) {
			DispatchBase.setEnabled(false);
			onEnabledAction(e, ev);
		} else {
			onDefaultAction(e, ev);
		}
	}
}
