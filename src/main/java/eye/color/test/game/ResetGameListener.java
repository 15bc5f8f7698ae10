/*
 * Starts a fresh game on StartGame. It zeroes the pass and fail counts and their labels, unpauses
 * the grid and timer, hides the end and start overlays, and then fires nextLeve.
 */
package eye.color.test.game;

import ndt.rcode.core.Element;
import ndt.rcode.engine.events.TransitionListener;

class ResetGameListener implements TransitionListener {
    final GamePlay game;

    ResetGameListener(GamePlay game) {
        this.game = game;
    }

    @Override
    public void onTransition(
            String symbol,
            Element target,
            Element relatedObject,
            Object actionData) {
        game.passedLabel.setText("0");
        game.failLabel.setText("0");

        // Both counts must be zero before nextLeve fires, because LevelSetupListener takes pass
        // plus fail as the level; that gives level 0 and a 2 by 2 grid.
        game.getRoot()
                .putProperty("pass", 0);
        game.getRoot()
                .putProperty("fail", 0);

        game.timeLabel.setPaused(false);
        game.gameScreen.setPaused(false);
        game.findByPath("/[@id=EndGame]").setEnabled(false);
        game.findByPath("/[@id=StartGame]").setEnabled(false);
        game.gameScreen.notifyListener(
                "nextLeve",
                game.getRoot(),
                null);
    }
}
