package ndt.rcode.core;

import ndt.rcode.engine.events.TransitionListener;

/**
 * Forwards an event to the listener registered for its message.
 */
class EventRelay implements TransitionListener
{
	final Element owner;
	EventRelay(Element parent){
		this.owner=parent;
	}
    /**
     * Forward event message to the registered listener
     * @param msg
     * @param el
     * @param relative
     * @param data
     */
    @Override
    public void onTransition(String msg,Element el,Element relative, Object data){
            // Messages with no registered listener are ignored.
            if(owner.listeners.containsKey(msg))
                    ((TransitionListener)owner.listeners.get(msg)).onTransition(msg, el, relative, data);
    }


}
