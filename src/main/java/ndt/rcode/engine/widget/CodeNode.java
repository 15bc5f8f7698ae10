/*
 * Turns touches on an element into code events. A press reads the element's "code" and "value"
 * properties and enters that code on the current activity's document; a release exits it. Both
 * calls get a CodedValue built from the same two properties.
 */
package ndt.rcode.engine.widget;

import android.view.MotionEvent;

import ndt.rcode.core.Element;
import ndt.rcode.core.Group;
import ndt.rcode.engine.GameActivity;
import ndt.rcode.engine.events.CodeListener;
import ndt.rcode.engine.events.CodedValue;
import ndt.rcode.engine.events.Performer;
import ndt.rcode.input.TouchEvent;

public class CodeNode extends Group implements CodeListener, Performer {
	
	/**
	 * Starts true and has no setter in this class.
	 */
	private boolean active = true;
	
	@Override
	public void onCodeEnter(int code, CodedValue data) {
		// Goes through the activity singleton, so a GameActivity instance must exist when a press
		// arrives.
		GameActivity.getInstance().getDocument().enterCode(code, data);
	}

	@Override
	public void onAction(Element e, TouchEvent ev) {
	    // Other actions than press and release are ignored.
	    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// The "code" property must be an Integer and "value" must be non-null, or the cast or
			// toString throws.
			onCodeEnter(
					((Integer) e.getProperty("code")).intValue(),
					new CodedValue(((Integer) e
							.getProperty("code")).intValue(), e
							.getProperty("value").toString()));
	    } else if (ev.getAction() == MotionEvent.ACTION_UP) {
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
		.exitCode(code, data);
	}
}
