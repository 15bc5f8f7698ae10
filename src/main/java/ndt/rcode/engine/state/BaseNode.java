/*
 * Keeps Stage objects in a hashtable and tracks the current and previous stages by name, both
 * starting as "none". switchTo moves between stages: it fires the onExit and onEnter hooks for the
 * stages and their parents and notifies the listener. tick calls onPlaying, onNodeLeft and onFrame
 * at most once per frameInterval milliseconds, parent stage first. Subclasses react by overriding
 * the empty hooks.
 */
package ndt.rcode.engine.state;

import java.util.Hashtable;

import ndt.rcode.core.Group;
import ndt.rcode.engine.events.NodeListener;

/**
 * State machine over named Stage entries; at most one stage is current, looked up by name in
 * stages.
 */
public abstract class BaseNode extends Group implements Updatable {

	protected Hashtable stages = new Hashtable();
	/**
	 * "none" has no stage unless one is registered under that name, so getCurrent starts out
	 * returning null.
	 */
	private String currentName = "none";
	private String previousName = "none";
	private NodeListener listener = null;
	/**
	 * Milliseconds between tick runs; SpriteNode also uses it as the length of one animation
	 * frame.
	 */
	private int frameInterval = 200;
	/**
	 * Reset on each successful switchTo; subclasses compare it with the clock to time how long a
	 * stage has lasted.
	 */
	protected long lastChangeTime = System.currentTimeMillis();
	private long lastTick = System.currentTimeMillis();

	public NodeListener getListener() {
		return this.listener;
	}

	public int getFrameInterval() {
		return this.frameInterval;
	}

	public Stage getCurrent() {
		// Returns null while the current name has no registered stage, as with the initial "none".
		return currentName == null ? null : getStage(currentName);
	}

	@Override
	public void update() {
	}

	@Override
	public void tick(long time) {
		// Runs only when more than frameInterval ms have passed since the last run and a stage is
		// current. For example, with 200 ms and lastTick at 1000, a tick at 1150 does nothing and
		// one at 1201 runs.
		if (time - lastTick > frameInterval && getCurrent() != null) {
			lastTick = time;
			// The parent's hooks run before the stage's own, so a parent stage is also played on
			// every run.
			if (getCurrent().getParent() != null)
				onPlaying(getCurrent().getParent().getName());
			onPlaying(currentName);
			if (listener != null) {
				if (getCurrent().getParent() != null)
					listener.onNodeLeft(getCurrent().getParent().getName(),
							this);
				// onNodeLeft fires on every run, not only when a stage is left; SequenceNode uses
				// it to check stage durations.
				listener.onNodeLeft(currentName, this);
			}
			if (getCurrent().getParent() != null)
				onFrame(getCurrent().getParent().getName());
			onFrame(currentName);
		}
	}

	public void addStage(Stage stage) {
		// Keyed by name, so a stage with a name already present replaces the earlier one; a null
		// name throws because Hashtable rejects null keys.
		stages.put(stage.getName(), stage);
	}

	public void setListener(NodeListener l) {
		this.listener = l;
	}

	/**
	 * Returns true only when the switch happened; jumpTo calls this with transitionIn false.
	 */
	public boolean switchTo(String name, boolean transitionIn) {
		boolean changed = false;
		// The target must exist and its tags must contain the current name, found by substring
		// search. A stage without tags accepts any name, including "none".
		if (getStage(name) != null && getStage(name).matchesTag(currentName)) {
			if (this.listener != null) {
				// When the target's parent differs from the current parent, the old parent's exit
				// hook and change event run first, but only if a listener is set.
				if (this.getCurrent() != null
						&& getCurrent().getParent() != null
						&& !this.getStage(name).isParentNamed(
								getCurrent().getParent().getName())) {
					this.onExit(getCurrent().getParent().getName(),
							transitionIn);
					this.listener.onNodeChanged(getCurrent().getParent()
							.getName(), this, transitionIn);
				}
				// The change event for the old name fires even when that name is "none".
				this.listener.onNodeChanged(currentName, this, transitionIn);
			}
			// The exit hook runs and previousName updates only when the old name had a stage, so
			// previousName always holds the last real stage.
			if (getStage(currentName) != null) {
				onExit(currentName, transitionIn);
				this.previousName = currentName;
			}
			lastChangeTime = System.currentTimeMillis();
			currentName = name;
			if (this.listener != null) {
				// The new parent is entered only when coming from no stage or from a stage with
				// another parent, so switching between siblings keeps the parent entered.
				if (getCurrent().getParent() != null) {
					if (getStage(previousName) == null) {
						this.onEnter(getCurrent().getParent().getName());
						this.listener.onNodeSelected(getCurrent().getParent()
								.getName(), this);
					} else {
						if (!getStage(previousName).isParentNamed(
								getCurrent().getParent().getName())) {
							this.onEnter(getCurrent().getParent().getName());
							this.listener.onNodeSelected(getCurrent()
									.getParent().getName(), this);
						}
					}
				}
				this.listener.onNodeSelected(currentName, this);
			}
			// The new stage's entry hook runs last, after the listener calls, and also runs when
			// no listener is set.
			onEnter(name);
			changed = true;
		}
		return changed;
	}

	public void setFrameInterval(int interval) {
		this.frameInterval = interval;
	}

	protected void onExit(String name, boolean transitionIn) {
	}

	protected void onFrame(String name) {
	}

	public long getLastChangeTime() {
		return lastChangeTime;
	}

	protected void onEnter(String name) {
	}

	public boolean isCurrent(String name) {
		// A null name throws a NullPointerException.
		return name.equals(currentName);
	}

	public void jumpTo(String name) {
		switchTo(name, false);
	}

	public Stage getStage(String name) {
		// An unchecked cast from the raw Hashtable; returns null for an unknown name.
		return (Stage) stages.get(name);
	}

	protected void onPlaying(String name) {
	};

}
