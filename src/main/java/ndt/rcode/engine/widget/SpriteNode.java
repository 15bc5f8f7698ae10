/*
 * An animated sprite built on BaseNode. Each stage's data can set a scale, a frame list "f" for
 * the FrameAnimNode, and an "audio" SoundPlayer. Entering a stage applies these, and each timed
 * tick steps the frame. onPlaying ends a stage after "loop" full runs of its frames: it switches
 * to the stage's "end" stage or, if there is none, notifies the listener and shows the tree. Audio
 * for the current stage and its parents follows visibility, pause and resume. Size and scale come
 * from the frames node, so setFrames must come first.
 */
package ndt.rcode.engine.widget;

import android.graphics.Canvas;

import ndt.rcode.engine.state.BaseNode;
import ndt.rcode.engine.state.Stage;
import ndt.rcode.sound.SoundPlayer;

public class SpriteNode extends BaseNode {

    private float rotation;
    private FrameAnimNode frames;
    private String defaultName;
    private boolean changed;

    @Override
    public float getWidth() {
        // Multiplied by the frames' scale, so a negative scale gives a negative width.
        return super.getWidth() * getScaleX();
    }

    @Override
    public float getHeight() {
        return super.getHeight() * getScaleY();
    }

    @Override
    public void update() {
        // Starts the default stage only when the element is enabled and not paused; defaultName
        // must be set.
        boolean enabledFlag = isEnabled();
        if ((!isPaused() & enabledFlag)) {
            jumpTo(defaultName);
        }
    }

    public FrameAnimNode getFrames() {
        return frames;
    }

    public float getScaleX() {
        return frames.getScaleX();
    }

    public float getScaleY() {
        return frames.getScaleY();
    }

    @Override
    public void drawChildren(Canvas g) {
        // Canvas.rotate takes degrees and turns about the current origin.
        g.rotate(rotation);
        if (frames != null) {
            // Calls the frames node's drawing directly, so the cell is sized by the frames node's
            // own width and height.
            frames.drawChildren(g);
        }
    }

    public void setFrames(FrameAnimNode frames) {
        this.frames = frames;
    }

    @Override
    protected void onExit(String name, boolean transitionIn) {
        // Audio is paused on exit only when the stage sets "audioEnd" true; otherwise it keeps
        // playing into the next stage.
        if (getStage(name).getData().get("audio") != null && getStage(name).getData().getBoolean("audioEnd")) {
            ((SoundPlayer) getStage(name).getData().get("audio")).pause();
        }
    }

    @Override
    public void setVisibleTree(boolean flag) {
        Stage m = getCurrent();
        // Walks from the current stage up through its parents and stops every sound it finds.
        while (m != null) {
            if (m.getData().get("audio") != null) {
                ((SoundPlayer) m.getData().get("audio")).stop();
            }
            m = m.getParent();
        }
        super.setVisibleTree(flag);
    }

    public void setScaleX(float scale) {
        frames.setScaleX(scale);
    }

    public void setScaleY(float scale) {
        frames.setScaleY(scale);
    }

    /**
     * Resumes ancestor audio on resume; onPause below pauses it, as AudioNode does.
     */
    @Override
    public void onResume() {
        // Unlike AudioNode, this does not call the superclass onResume.
        Stage m = getCurrent();
        while (m != null) {
            if (m.getData().get("audio") != null) {
                ((SoundPlayer) m.getData().get("audio")).start();
            }
            m = m.getParent();
        }
    }

    @Override
    public void onPause() {
        // Unlike AudioNode, this does not call the superclass onPause, and it pauses the parents'
        // audio as well.
        Stage m = getCurrent();
        while (m != null) {
            if (m.getData().get("audio") != null) {
                ((SoundPlayer) m.getData().get("audio")).pause();
            }
            m = m.getParent();
        }
    }

    @Override
    protected void onPlaying(String name) {
        // There is no stage yet, so there is nothing to time.
        if (isCurrent("none")) {
            return;
        }
        // A "loop" of -1 keeps the stage playing indefinitely.
        if (getCurrent().getData().getInt("loop") != -1) {
            // With loop 2, frameInterval 200 and 5 frames, the stage ends once more than 2000 ms
            // have passed; a loop of 0 counts as 1.
            if (System.currentTimeMillis() - getLastChangeTime() > Math
                    .max(1, getCurrent().getData().getInt("loop")) * getFrameInterval()
                    * frames.getFrameCount()) {
                boolean flag = getCurrent().getData().getString(
                        "end") != null;
                if (flag) {
                    // The end stage's tags must accept this name, and setChanged records whether
                    // the switch happened.
                    setChanged(switchTo(getCurrent().getData()
                            .getString("end"), true));
                } else {
                    if (getListener() != null) {

                        // Sends the same parent and stage change events as BaseNode.switchTo, but
                        // here the stage stays current.
                        if (this.getCurrent() != null
                                && getCurrent().getParent() != null
                                && !this.getStage(name)
                                .isParentNamed(
                                        getCurrent().getParent()
                                                .getName())) {
                            this.onExit(getCurrent().getParent()
                                    .getName(), true);
                            this.getListener().onNodeChanged(
                                    getCurrent().getParent().getName(),
                                    this, true);
                        }
                        this.getListener().onNodeChanged(name,
                                this, true);
                    }
                    // Showing the tree also stops the current and parent audio, through the
                    // override above.
                    this.setVisibleTree(true);
                }
            }
        }
    }

    @Override
    public void onFrame(String name) {
        // Only stages with frames step the animation. This also runs for the parent stage's name,
        // so a parent with "f" adds a second step per tick.
        if (getStage(name).getData().contains("f")) {
            frames.nextFrame();
        }
    }

    @Override
    protected void onEnter(String name) {

        if (getStage(name).getData().contains("scale")) {
            // v[0] becomes the x scale and v[1] the y scale, so at least two values are needed.
            float v[] = getStage(name).getData().getFloatArray("scale");
            frames.setScaleX(v[0]);
            frames.setScaleY(v[1]);
        }

        if (getStage(name).getData().contains("f")) {
            // Restarts the animation at the first listed cell.
            frames.setCurrentFrame(0);
            frames.setFrameIndices(getStage(name).getData().getIntArray(
                    "f"));
        }
        // Audio starts on every entry; onExit pauses it only when "audioEnd" is set.
        if (getStage(name).getData().get("audio") != null) {
            ((SoundPlayer) getStage(name).getData().get("audio")).start();
        }
    }

    /**
     * Records whether the jump to the "end" stage took place.
     */
    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }
}
