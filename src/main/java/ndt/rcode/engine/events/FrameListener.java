package ndt.rcode.engine.events;

import ndt.rcode.core.Element;

/**
 * Receives per-frame notifications with the element and the time of the frame.
 */
public interface FrameListener {
	
	void onFrame(Element e, long timeBase);

}
