/*
 * Tap handler for the odd square of each level: it plays the pass sound and fires CheckTrue so
 * that PassCounterListener records the hit.
 */
package eye.color.test.game;

import ndt.rcode.sound.SoundPool;
import ndt.rcode.core.Element;
import ndt.rcode.engine.events.ActionListener;
import ndt.rcode.input.TouchEvent;

class PassedHandler implements ActionListener {
    private SoundPool passedAudio;
    final LevelSetupListener setup;

    PassedHandler(LevelSetupListener setup) {
        this.setup = setup;
        // PassedAudio is read from the game once, when this square is built.
        passedAudio= (SoundPool) 
                setup.game.getProperty("PassedAudio");
    }

    @Override
    public void onAction(Element target, TouchEvent event) {
        passedAudio.play();
        setup.game.notifyListener("CheckTrue",
                setup.game.getRoot(), null);
    }
}
