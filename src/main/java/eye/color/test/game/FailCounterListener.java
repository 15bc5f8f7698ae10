/*
 * Records a wrong pick on CheckFail. It bumps the fail property on the game root, shows the new
 * count in the fail label, and then either ends the game or moves to the next level.
 */
package eye.color.test.game;

import ndt.rcode.core.Element;
import ndt.rcode.engine.events.TransitionListener;

class FailCounterListener implements TransitionListener {

    final GamePlay game;

    FailCounterListener(GamePlay game) {
        this.game = game;
    }

    @Override
    public void onTransition(
            String symbol,
            Element target,
            Element relatedObject,
            Object actionData) {
        game.getRoot()
                .putProperty("fail",
                        game.getPropertyInt("fail") + 1);
        game.failLabel
                .setText(String.valueOf(
                        game.getPropertyInt("fail")));
        // Fail starts at 0 after a reset, so misses one to four fire nextLeve and the fifth miss
        // ends the game.
        if (game.getPropertyInt("fail") == 5) {
            target.notifyListener(
                    "EndGame",
                    game.getRoot(),
                    null);
        }else{
            target.notifyListener(
                        "nextLeve",
                        game.getRoot(),
                        null);
        }
    }
}
