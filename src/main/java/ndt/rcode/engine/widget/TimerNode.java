/*
 * Reloads its children from a layout source on a background thread, again and again. tick starts a
 * load once more than period ms have passed since the last load finished or the time set by
 * postpone. The busy flag stops a second load from starting while one is running. Each load builds
 * the layout into a throwaway AudioNode, clears the current children if clearing is set, and then
 * adds the new ones.
 */
package ndt.rcode.engine.widget;

import java.util.Hashtable;

import ndt.rcode.core.Group;

public class TimerNode extends Group implements Runnable {
	
	private String source;
	private Hashtable attributes2 = new Hashtable();
	private boolean clearing = true;
	private boolean repeating = false;
	private boolean done = false;
	/**
	 * The default period is one minute, in milliseconds.
	 */
	private long period = 60000;
	private long postponeUntil = System.currentTimeMillis();
	private boolean busy = false;

	public TimerNode() {
	}

	public void startThread() {
		new Thread(this).start();
	}

	@Override
	public void tick(long time) {
		super.tick(time);
		// With the default period, the first load starts just over 60 s after construction.
		if (time - postponeUntil > period & !busy) {
			busy = true;
			startThread();
		}
	}

	public void postpone(long value) {
		// The next load comes value ms from now plus one period.
		postponeUntil = System.currentTimeMillis() + value;
	}

	public void load() {
		try {
			AudioNode placeHolder = new AudioNode();
			// Any exception during the build or copy is dropped, so a failed load leaves the
			// children as they were at that point.
			placeHolder.loadLayout(source);
			// remove old values
			if (clearing) {
				children.clear();
			}
			// insert new values
			int c = placeHolder.getChildren().size();
			for (int i = 0; i < c; i++) {
				addChild(placeHolder.childAt(i));
			}
		} catch (Exception ex) {
		}
	}

	public void setPeriod(long value) {
		period = value;
	}

	public void setRepeating(boolean value) {
		repeating = value;
	}

	public void setClearing(boolean value) {
		clearing = value;
	}

	public void setSource(String value) {
		source = value;
	}

	@Override
	public void run() {
		try {
			load();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Restarting the wait when the load ends means the period is counted from the end of each
		// load.
		postponeUntil = System.currentTimeMillis();
		busy = false;
	}

}
