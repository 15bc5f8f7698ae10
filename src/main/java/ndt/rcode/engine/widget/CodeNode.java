package ndt.rcode.engine.widget;

import ndt.rcode.core.Element;
import ndt.rcode.core.Group;
import ndt.rcode.engine.GameActivity;
import ndt.rcode.engine.events.CodeListener;
import ndt.rcode.engine.events.CodedValue;
import ndt.rcode.engine.events.Performer;
import ndt.rcode.input.TouchEvent;

/**
 * Sends coded press and release events to the current document.
 */
public class CodeNode extends Group implements CodeListener, Performer {
	
	private boolean active = true;
	
	@Override
	public void onCodeEnter(int code, CodedValue data) {
		GameActivity.getInstance().getDocument().updateChildren(code, data);
	}

	@Override
	public void onAction(Element e, TouchEvent ev) {
	    // Action 0 is treated as press and 1 as release; other actions are ignored.
	    if (ev.getAction() == 0) {
			onCodeEnter(
					((Integer) e.getProperty("code")).intValue(),
					new CodedValue(((Integer) e
							.getProperty("code")).intValue(), e
							.getProperty("value").toString()));
	    } else if (ev.getAction() == 1) {
	        onCodeExit(
                    ((Integer) e.getProperty("code")).intValue(),
                    new CodedValue(((Integer) e
                            .getProperty("code")).intValue(), e
                            .getProperty("value").toString()));
        }
	}
	
	public boolean isActive () {
		return active;
	}

	@Override
	public void onCodeExit(int code, CodedValue data) {
		GameActivity.getInstance().getDocument()
		.renderChildren(code, data);
	}
}
