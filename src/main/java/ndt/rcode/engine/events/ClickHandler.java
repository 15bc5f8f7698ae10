/*
 * Does the same dispatch as ActionAdapter but is typed as an ActionListener, so each onAction goes
 * through DispatchBase.dispatch.
 */
package ndt.rcode.engine.events;

import ndt.rcode.core.Element;
import ndt.rcode.input.TouchEvent;

public abstract class ClickHandler extends
		DispatchBase implements ActionListener {

	public ClickHandler() {
		super();
	}
	
	@Override
	public void onAction(Element e, TouchEvent ev) {
		dispatch(e, ev);
	}
}
