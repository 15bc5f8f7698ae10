/*
 * Start button of the start menu. It fires StartGame on the game, where ResetGameListener sets up
 * a new game and its first level.
 */
package eye.color.test.game;

import ndt.rcode.core.Element;
import ndt.rcode.engine.events.ActionListener;
import ndt.rcode.input.TouchEvent;

class StartClickListener implements ActionListener {

    final GamePlay game;

    StartClickListener(GamePlay game) {
        this.game = game;
    }

    @Override
    public void onAction(Element target, TouchEvent event) {
        game.notifyListener(
                "StartGame",
                game.getRoot(),
                null);
    }
}
