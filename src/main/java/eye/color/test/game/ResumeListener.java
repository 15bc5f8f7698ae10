/*
 * Resume button of the pause menu. It reuses GamePlay.onBack, which closes the open pause menu and
 * unpauses the grid and timer.
 */
package eye.color.test.game;

import ndt.rcode.core.Element;
import ndt.rcode.engine.events.ActionListener;
import ndt.rcode.input.TouchEvent;

class ResumeListener implements ActionListener {

    final GamePlay game;

    ResumeListener(GamePlay game) {
        this.game = game;
    }

    @Override
    public void onAction(Element target, TouchEvent event) {
        game.onBack();
    }
}
