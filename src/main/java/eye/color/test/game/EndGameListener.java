package eye.color.test.game;

import ndt.rcode.core.Element;
import ndt.rcode.engine.events.TransitionListener;

class EndGameListener implements TransitionListener {

    final GamePlay game;

    EndGameListener(GamePlay game) {
        this.game = game;
    }

    @Override
    public void onTransition(
            String symbol,
            Element target,
            Element relatedObject,
            Object actionData) {
        // Freezes the grid and the countdown until ResetGameListener starts a new game.
        game.gameScreen.setPaused(true);
        game.timeLabel.setPaused(true);
        game.findByPath("/[@id=EndGame]").setEnabled(true);
        game.findByPath("/[@id=StartGame]").setEnabled(true);
    }
}
