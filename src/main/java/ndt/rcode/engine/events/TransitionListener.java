/*
 * A one-method callback given a name, the current and next elements, and source data.
 */
package ndt.rcode.engine.events;

import ndt.rcode.core.Element;

/**
 * 
 * 
 * Transition events.
 */
public interface TransitionListener {
	
	void onTransition(String name, Element current, Element next, Object sourceData);

}
