/*
 * Plays the registered stages in order. Each stage's data names an element by "path" and can set
 * its visibility, move it, or change its text. update makes this node BaseNode's listener and
 * jumps to stage "0". Outside calls to setListener and getListener use outsideListener instead. On
 * each timed tick, onNodeLeft moves to the next stage once the current stage's "duration" has
 * passed, until the repeat count runs out.
 */
package ndt.rcode.engine.widget;

import java.util.Vector;

import ndt.rcode.core.Element;
import ndt.rcode.engine.events.NodeListener;
import ndt.rcode.engine.state.BaseNode;
import ndt.rcode.engine.state.Stage;

/**
 * Runs stages in registration order, registering itself as the base listener and forwarding events
 * to outsideListener.
 */
public class SequenceNode extends BaseNode implements NodeListener {

	/**
	 * Counts applied stage changes across all passes; divided by the number of stages, it gives
	 * the passes completed.
	 */
	private int currentIndex = 0;
	private Vector sequence = new Vector();
	/**
	 * The number of passes to play; -1 repeats forever.
	 */
	private int repeatCount = 1;
	private NodeListener outsideListener;

	@Override
	public void update() {
		// Calls the base setter directly, because this class's setListener stores the outside
		// listener instead.
		super.setListener(this);
		// Needs a stage named "0" whose tags accept "none"; otherwise nothing starts.
		jumpTo("0");
	}

	@Override
	public NodeListener getListener() {
		return outsideListener;
	}

	public void advanceIndex() {
		++currentIndex;
	}

	@Override
	public void tick(long time) {
		super.tick(time);
		// Children tick after this node's own stage logic.
		int c = children.size();
		for (int i = 0; i < c; i++) {
			children.get(i).tick(time);
		}
	}

    @Override
    public void onNodeSelected(String name, Element e) {
        if (outsideListener != null) {
            outsideListener.onNodeSelected(name, e);
        }
    }

    @Override
    public void onNodeChanged(String name, Element e, boolean transitionIn) {

        // The name "none" comes from leaving the initial state, which has no stage data to apply.
        if (!name.equals("none")) {
            // getCurrent is still the stage being left, because BaseNode notifies before it
            // changes currentName.
            String path = getCurrent().getData().getString("path");
            
            /*
             * Find the Layout to animate.
             */
            Element element = this.findByPath(path);
            Stage m = getCurrent();
            if (m.getData().contains("visible")) {
                element.setVisible(m.getData()
                        .getBoolean("visible"));   
            }
            if (m.getData().contains("move")) {
                int[] coords = m.getData().getIntArray(
                        "move");
                element.translate(coords[0], coords[1]);
            }
            if (m.getData().contains("scale")) {
                m.getData().getIntArray(
                        "scale");
            }
            // A "textValue" entry requires the element to be a TextBlock, or the cast throws.
            if (m.getData().contains("textValue")) {
                ((TextBlock) element).setText(m
                        .getData().getString("textValue"));
            }
            // Each applied change raises the count by one, so a parent's change event counts as
            // well.
            advanceIndex();
        }

        if (outsideListener != null) {
            outsideListener.onNodeChanged(name, e, transitionIn);
        }
    }

	@Override
	public void addStage(Stage stage) {
		super.addStage(stage);
		// Names are also kept in a vector, which gives the registration order for playback.
		sequence.addElement(stage.getName());
	}

	@Override
	public void setListener(NodeListener d) {
		this.outsideListener = d;
	}

	@Override
	public void onNodeLeft(String name, Element e) {
		// Nothing advances until the first stage has been entered.
		boolean flag = !isCurrent("none");
		boolean infiniteLoop = repeatCount == -1;
		// With 3 stages and repeatCount 2, playback continues while currentIndex is below 6.
		boolean repeat = infiniteLoop
				| (currentIndex / sequence.size() < repeatCount);
		if (flag & repeat) {
			// The current stage's "duration", in milliseconds, is compared with the time since the
			// last switch.
			if (System.currentTimeMillis() - getLastChangeTime() > getCurrent()
					.getData().getLong("duration")) {
				// Moves on to the next stage, wrapping around: index 7 over 3 stages selects the
				// stage at position 2.
				jumpTo((String) sequence.elementAt((currentIndex + 1)
						% sequence.size()));
			}
		}
		if (outsideListener != null) {
			// The outside listener still receives every tick.
			outsideListener.onNodeLeft(name, e);
		}
	}
	
	public void setRepeatCount(int i) {
        this.repeatCount = i;
    }
}
