/*
 * A group tagged "Popup". Its touch listener is created on first request as a PopupHandler.
 */
package ndt.rcode.engine.widget;

import ndt.rcode.core.Group;
import ndt.rcode.engine.events.Performer;

public class PopupNode extends Group {

    /**
     * Package-visible; PopupHandler forwards touches to it when it is non-null.
     */
    Performer handler;

    @Override
    public void setTouchListener(Performer l) {
        super.setTouchListener(l);
    }

    @Override
    public Performer getTouchListener() {
        if (super.getTouchListener() == null) {
            super.setTouchListener(new PopupHandler(this));
        }
        return super.getTouchListener();
    }

    @Override
    public String getTagName() {
        return "Popup";
    }
}
