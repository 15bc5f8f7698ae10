/*
 * Tap handler for every ordinary square: it plays the fail sound and fires CheckFail so that
 * FailCounterListener records the miss.
 */
package eye.color.test.game;

import ndt.rcode.sound.SoundPool;
import ndt.rcode.core.Element;
import ndt.rcode.engine.events.ActionListener;
import ndt.rcode.input.TouchEvent;

class FailedHandler implements ActionListener {
    private SoundPool failAudio;
    final LevelSetupListener setup;

    FailedHandler(LevelSetupListener setup) {
        this.setup = setup;
        // The sound is read from the game's FailAudio property once for each square, as that
        // square is built.
        this.failAudio = (SoundPool)
                setup.game.getProperty("FailAudio");
    }

    @Override
    public void onAction(Element target, TouchEvent event) {
        failAudio.play();
        setup.game.notifyListener("CheckFail",
                setup.game.getRoot(), null);
    }
}
