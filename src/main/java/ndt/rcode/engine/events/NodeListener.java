/*
 * BaseNode calls onNodeSelected after a stage becomes current, onNodeChanged before one is left,
 * and onNodeLeft on each timed tick.
 */
package ndt.rcode.engine.events;

import ndt.rcode.core.Element;

/**
 * State transition events
 */
public interface NodeListener {
	
	void onNodeSelected(String name, Element e);
	void onNodeChanged(String name, Element e, boolean transitionIn);
	void onNodeLeft(String name, Element e);

}
