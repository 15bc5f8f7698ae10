/*
 * The touch listener that PopupNode creates on first request. It runs the shared dispatch, whose
 * callbacks do nothing here, so its only effect is clearing a set flag. It then forwards the touch
 * to the popup's handler, if there is one.
 */
package ndt.rcode.engine.widget;

import ndt.rcode.core.Element;
import ndt.rcode.engine.events.ActionAdapter;
import ndt.rcode.input.TouchEvent;

class PopupHandler extends ActionAdapter {

    final PopupNode owner;

    PopupHandler(PopupNode popupNode) {
        super();
        owner = popupNode;
    }

    @Override
    public void onAction (Element e, TouchEvent ev) {
        super.onAction(e, ev);
        if (owner.handler != null) {
            owner.handler.onAction(e, ev);
        }
    }

    @Override
    public void onEnabledAction(Element e, TouchEvent ev) {
    }

    @Override
    public void onDefaultAction(Element e, TouchEvent ev) {
    }
}
