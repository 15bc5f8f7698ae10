package ndt.rcode.engine.events;

import ndt.rcode.core.Element;

/**
 * Receives per-frame notifications with the element and its frame rate.
 */
public interface FrameListener {
	
	void onFrame(Element e, long lastFPS);

}
