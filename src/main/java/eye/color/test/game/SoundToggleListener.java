/*
 * Toggles game sound from the sound button, whose element must be a FrameAnimNode for the cast to
 * succeed.
 */
package eye.color.test.game;

import ndt.rcode.core.Element;
import ndt.rcode.engine.GameControl;
import ndt.rcode.engine.events.ActionListener;
import ndt.rcode.engine.widget.FrameAnimNode;
import ndt.rcode.input.TouchEvent;

class SoundToggleListener implements ActionListener {

    final GamePlay game;

    private boolean muted;

    SoundToggleListener(GamePlay game) {

        this.game = game;
        muted = false;
    }

    @Override
    public void onAction(Element target, TouchEvent event) {

        FrameAnimNode ani = (FrameAnimNode) target;
        muted = !muted;
        // Sound starts on. The first tap mutes and shows frame 0; the next tap unmutes and shows
        // frame 1.
        ani.setCurrentFrame(muted ? 0 : 1);
        GameControl.setMuted(muted);
    }
}
