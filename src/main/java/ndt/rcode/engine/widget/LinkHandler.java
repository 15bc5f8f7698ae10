/*
 * A click handler that LinkNode creates on first request. Through the shared dispatch flag, it
 * acts only on an enabled dispatch: it calls the node's optional listener and then opens the link.
 * The default case does nothing.
 */
package ndt.rcode.engine.widget;

import ndt.rcode.core.Element;
import ndt.rcode.engine.events.ClickHandler;
import ndt.rcode.input.TouchEvent;

class LinkHandler extends ClickHandler {
	
	final LinkNode owner;

	LinkHandler(LinkNode linkNode) {
		super();
		owner = linkNode;
	}

	/**
	 * Notifies the optional action listener, then opens the link.
	 */
	@Override
	public void onEnabledAction(Element e, TouchEvent ev) {
		if (owner.actionListener != null) {
			owner.actionListener.onAction(e, ev);
		}
		owner.open();
	}

	@Override
	public void onDefaultAction(Element e, TouchEvent ev) {
	}
}
