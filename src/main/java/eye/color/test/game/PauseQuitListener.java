/*
 * Exit button of the pause menu. It hands control to GameControl's handler, the same call that
 * QuitListener and the start screen's back key make.
 */
package eye.color.test.game;

import ndt.rcode.core.Element;
import ndt.rcode.engine.GameControl;
import ndt.rcode.engine.events.ActionListener;
import ndt.rcode.input.TouchEvent;

class PauseQuitListener implements ActionListener {

    final GamePlay game;

    PauseQuitListener(GamePlay game) {
        this.game = game;
    }

    @Override
    public void onAction(Element target, TouchEvent event) {
        GameControl.notifyHandler();
    }
}
