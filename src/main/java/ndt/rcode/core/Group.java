/*
 * Walks a tree of groups once per pass for drawing, refreshing, touch dispatch and key codes. Each
 * public walk loops over the children, casts each one to Group and hands it to a private helper
 * that checks the node's flags and then recurses through that node's own walk. Drawing goes first
 * to last, so later children paint over earlier ones, while touch and refresh go last to first. A
 * failing child is skipped in draw and touch and printed in refresh, so its siblings still run;
 * the key code walks let exceptions through.
 */
package ndt.rcode.core;

import android.graphics.Canvas;
import android.view.MotionEvent;

import ndt.rcode.engine.events.CodedValue;
import ndt.rcode.engine.events.DispatchBase;
import ndt.rcode.input.TouchEvent;

public  class Group extends Element {
    /**
     * Only a visible and enabled node is drawn; the paused flag is not checked here.
     */
    private void drawNode(Canvas g,Group target) {

        boolean enabled = target.isEnabled();
        if((target.isVisible() & enabled)) {

            g.save();
            try {
                // Local offsets pile up through nesting, so each child draws relative to its
                // parent, as getX does.
                g.translate(target.getLocalX(), target.getLocalY());
                if (target.isPressed()) {
                    // A pressed node stays pressed only while it still has focus, so once focus is
                    // cleared it draws its normal style on the next pass.
                    target.setPressed(target.isFocused());
                    if(target.getFocusStyle() != null){
                        target.getFocusStyle().draw(g, target);
                    }else if(target.getNormalStyle() != null) target.getNormalStyle().draw(g, target);

                } else if(target.getNormalStyle() != null) target.getNormalStyle().draw(g, target);

                // Children are drawn after the node's own style, on top of it and in the shifted
                // space.
                target.drawChildren(g);
            } finally {
                // restored also when the child fails, so its translation stays with it
                g.restore();
            }

        }
    }
    private void refreshNode(Group target) {

        boolean enabled = target.isEnabled();
        if(!target.isPaused() & enabled) {

            // Children are refreshed before the update listener runs, so the listener sees a
            // refreshed subtree.
            target.refreshChildren();
            if(target.getUpdateListener() != null) target.getUpdateListener().onAdded(target);



        }
    }
    private void dispatchNode(TouchEvent ev, Group target) {

        boolean enabled = target.isEnabled();
        if(!target.isPaused() & enabled) {

            // Dispatches to the target's children first, so the deepest nodes handle an event
            // before their ancestors.
            target.onTouch(ev);
            // Bounds come from the absolute getX and getY, cut to int.
            if (target.getBounds().contains((int) ev.getX(), (int) ev.getY())) {
                // A press inside gives focus only while DispatchBase is enabled; setFocus also
                // checks DispatchBase.isEnabled().
                if (ev.getAction() == MotionEvent.ACTION_DOWN & DispatchBase.enabled) {
                    target.setFocus(true);
                    target.setPressed(true);
                    if (target.getFocusListener() != null) {
                        target.getFocusListener().onSelected(target);
                    }
                } else {
                    boolean focused = target.isFocused();
                    // A release inside a focused node clears focus, then calls the state listener
                    // with true and then the action listener.
                    if (ev.getAction() == MotionEvent.ACTION_UP & focused) {
                        target.setFocus(false);
                        if (target.getStateListener() != null) {
                            target.getStateListener().onToggle(target, true);
                        }
                        if (target.getActionListener() != null)
                            target.getActionListener().onAction(target, ev);
                    }
                }
                // Gets every event that lands inside the bounds, whatever the action.
                if (target.getTouchListener() != null)
                    target.getTouchListener().onAction(target, ev);
            } else {
                // A release outside a focused node clears focus and reports false, ending the
                // press with no action.
                if (target.isFocused() & ev.getAction() == MotionEvent.ACTION_UP) {
                    target.setFocus(false);
                    if (target.getStateListener() != null)
                        target.getStateListener().onToggle(target, false);
                }

            }
        }
    }

    /**
     * Draw all elements to canvas provided
     * @param g
     */
    public void drawChildren(Canvas g) {
        int size = children.size();
        for(int tmp=0;tmp<size;tmp++){
            Group target = null;
            try {
                target = (Group) children.get(tmp);
                drawNode(g , target);
            } catch (Exception e) {
            }
        }
    }



    /**
     * Dispatch touch events to all elements
     * @param ev
     */
    public void onTouch(TouchEvent ev) {
        int size = children.size();
        // Starts at the last index; an empty list gives -1 and the loop does not run.
        for(int tmp=--size;tmp>=0;tmp--){

            Group target = null;
            try {
                target = (Group) children.get(tmp);
                dispatchNode(ev,target);
            } catch (Exception e) {
            }

        }
    }


    /**
     * Passes on a key code press to all elements
     * @param code
     * @param data
     */
    public void enterCode(int code, CodedValue data) {
        int size = children.size();
        // Children get the code before this element's own code listener, and exceptions here propagate.
        for(int tmp=0;tmp<size;(tmp)++){

            ((Group)children.get(tmp)).enterCode(code, data);
        }


        // This element's own listener runs after every child has had the code.
        if(getCodeListener() != null){

            getCodeListener().onCodeEnter(code, data);
        }

    }


    /**
     * Refreshes all drawable Nodes
     */
    public void refreshChildren() {
        int size = children.size();
        for(int tmp=--size;tmp>=0;tmp--){
            Group target = null;
            try {
                target = (Group) children.get(tmp);
                refreshNode(target);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

	 /**
	  * Mirrors enterCode: children first in order, then this element's onCodeExit.
	  */
	 public void exitCode(int code, CodedValue data) {
	        int size = children.size();
	        for(int tmp=0;tmp<size;(tmp)++){
	            ((Group)children.get(tmp)).exitCode(code, data);
	        }
	        if(getCodeListener() != null){getCodeListener().onCodeExit(code, data);}
	    }
	    
}
