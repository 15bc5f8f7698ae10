/*
 * Restarts the game from the reload button by firing StartGame on the game root.
 */
package eye.color.test.game;

import ndt.rcode.core.Element;
import ndt.rcode.engine.events.ActionListener;
import ndt.rcode.input.TouchEvent;

class ReloadListener implements ActionListener {

    final GamePlay game;

    ReloadListener(GamePlay game) {
        this.game = game;
    }

    @Override
    public void onAction(Element itemView, TouchEvent event) {
        // Ignored while the start screen or the pause menu is enabled, so reload only acts when
        // neither overlay is showing.
        if (!game
                .findByPath("/[@id=StartGame]")
                .isEnabled()
                && !game
                .findByPath("/[@id=Pause]")
                .isEnabled()) {
            itemView.notifyListener(
                    "StartGame",
                    game.getRoot(),
                    null);
        }
    }
}
