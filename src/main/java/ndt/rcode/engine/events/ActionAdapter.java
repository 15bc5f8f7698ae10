/*
 * Routes each Performer action through DispatchBase.dispatch, so subclasses only implement the
 * enabled and default callbacks.
 */
package ndt.rcode.engine.events;

import ndt.rcode.core.Element;
import ndt.rcode.input.TouchEvent;

public abstract class ActionAdapter
		extends DispatchBase implements Performer {

	public ActionAdapter() {
		super();
	}
	
	@Override
	public void onAction(Element e, TouchEvent ev) {
		dispatch(e, ev);
	}
}
