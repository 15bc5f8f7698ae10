/*
 * Drives the per-level countdown in the time label. The label's text is treated as the remaining
 * seconds, and EndGame fires when it runs out.
 */
package eye.color.test.game;

import ndt.rcode.core.Element;
import ndt.rcode.engine.events.FrameListener;

class CountdownListener implements FrameListener {
    private long lastTick;
    final LevelSetupListener setup;

    CountdownListener(LevelSetupListener setup) {
        this.setup = setup;
        this.lastTick = System.currentTimeMillis();
    }

    @Override
    public void onFrame(Element target, long time) {
        // Count down once per second
        if (time - lastTick >= 1000L) {
            // Resetting lastTick to the frame time, rather than adding 1000, keeps a slow frame
            // from triggering a burst of catch-up ticks.
            lastTick = time;

            int seconds = Integer.parseInt(setup
                    .game.timeLabel.getText());
            // Starting from 15, the label reaches 0 after 15 ticks and the game ends on the 16th.
            // Clearing the tick listener first stops any repeat EndGame.
            if (seconds == 0) {
                setup.game.timeLabel
                        .setTickListener(null);
                target.notifyListener(
                        "EndGame",
                        setup.game.getRoot(),
                        null);
            } else {
                setup.game.timeLabel
                        .setText(String.valueOf(seconds - 1));
            }
        }
    }
}
