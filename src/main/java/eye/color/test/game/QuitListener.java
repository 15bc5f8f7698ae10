/*
 * Exit button of the start menu, notifying GameControl's handler just as PauseQuitListener does
 * from the pause menu.
 */
package eye.color.test.game;

import ndt.rcode.core.Element;
import ndt.rcode.engine.GameControl;
import ndt.rcode.engine.events.ActionListener;
import ndt.rcode.input.TouchEvent;

class QuitListener implements ActionListener {

    final GamePlay game;

    QuitListener(GamePlay game) {
        this.game = game;
    }

    @Override
    public void onAction(Element target, TouchEvent event) {
        GameControl.notifyHandler();
    }
}
