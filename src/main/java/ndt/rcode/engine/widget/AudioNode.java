/*
 * update starts the sound and marks it as started, so onResume restarts only a sound that has been
 * started before. Changing the tree's visibility stops the sound, and pausing pauses it.
 */
package ndt.rcode.engine.widget;

import ndt.rcode.core.Group;
import ndt.rcode.engine.state.Updatable;
import ndt.rcode.sound.SoundPlayer;

/**
 * Plays its sound on update and pauses or resumes it as the element is paused or resumed.
 */
public class AudioNode extends Group implements Updatable {

    protected SoundPlayer sound;
    /**
     * Set once the sound starts and never cleared here, so every later resume calls update again.
     */
    private boolean started = false;

    @Override
    public void update() {
        if (sound != null) {
            sound.start();
            started = true;
        }
    }

    @Override
    public void setVisibleTree(boolean visible) {
        super.setVisibleTree(visible);
        if (sound != null) {
            // Stops the sound whether the tree is being shown or hidden.
            sound.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started) {
            update();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sound != null) {
            sound.pause();
        }
    }
}
