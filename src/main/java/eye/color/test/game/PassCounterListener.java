/*
 * Records a correct pick on CheckTrue. It bumps the pass property on the game root, shows the
 * count in the passed label, and fires nextLeve.
 */
package eye.color.test.game;

import ndt.rcode.core.Element;
import ndt.rcode.engine.events.TransitionListener;

class PassCounterListener implements TransitionListener {

    final GamePlay game;

    PassCounterListener(GamePlay game) {
        this.game = game;
    }

    @Override
    public void onTransition(
            String symbol,
            Element target,
            Element relatedObject,
            Object actionData) {
        game.getRoot()
                .putProperty("pass",
                        game.getPropertyInt("pass") + 1);
        game.passedLabel
                .setText(String.valueOf(
                        game.getPropertyInt("pass")));
        // Hits never end the game here; only the level-31 check in LevelSetupListener stops the
        // run after hits.
        target.notifyListener("nextLeve",
                game.getRoot(), null);
    }
}
