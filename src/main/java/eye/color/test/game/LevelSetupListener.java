/*
 * Builds each level on nextLeve. The level number is pass plus fail, and reaching 31 ends the game
 * instead. Otherwise it picks a random color, tints the cached CheckFail and CheckTrue styles, and
 * refills the grid with cloned squares, one of them the odd one. It then restarts the countdown.
 * The square handlers and the countdown keep this listener so they can reach the game.
 */
package eye.color.test.game;

import android.graphics.Color;

import ndt.rcode.core.Element;
import ndt.rcode.core.ElementFactory;
import ndt.rcode.engine.Document;
import ndt.rcode.engine.style.Box;
import ndt.rcode.engine.events.TransitionListener;

class LevelSetupListener implements TransitionListener {
    final GamePlay game;

    LevelSetupListener(GamePlay game) {
        this.game = game;
    }

    // Number of squares per row, growing with the rounds played
    private int gridSize(int customLevel) {
        // Levels 0 and 1 give 2 squares per row and level 2 gives 3. After that the size is level
        // / 3 + 2, so level 3 gives 3, level 6 gives 4 and level 30 gives 12.
        if (customLevel > 1) {
            if (customLevel == 2) {
                return 3;
            } else {
                return (customLevel / 3) + 2;
            }
        } else {
            return 2;
        }
    }

    @Override
    public final void onTransition(
            String symbol,
            Element target,
            Element relatedObject,
            Object actionData) {
        int iPass = game.getRoot().getPropertyInt("pass");
        int iFail = game.getRoot().getPropertyInt("fail");
        int iLevel = iPass + iFail;

        if (iLevel == 31) {
            target.notifyListener(
                    "EndGame",
                    game.getRoot(),
                    null);
        } else {
            int iGridSize = gridSize(iLevel);
            // Each channel is 0 to 254. Plain squares are opaque (alpha 255), while the odd square
            // has alpha 215 + level: 215 at level 0 and 245 at level 30.
            int iRed = GamePlay.random.nextInt(255);
            int iGreen = GamePlay.random.nextInt(255);
            int iBlue = GamePlay.random.nextInt(255);
            
            System.out.println("AAA" + Document.objectCache.get(".CheckFail"));
            ((Box) Document.objectCache.get(".CheckFail"))
                    .getBackground()
                    .setColor(Color.rgb(iRed, iGreen, iBlue));
            // The odd square differs only in alpha, which rises each round
            ((Box) Document.objectCache.get(".CheckTrue"))
                    .getBackground()
                    .setColor(Color.argb(215 + iLevel, iRed, iGreen, iBlue));

            int iSquares = iGridSize * iGridSize;

            // Clearing the old squares first keeps the grid at exactly iSquares children for each
            // level.
            game.gameScreen.getChildren().clear();
            game.gameScreen.setColumns(iGridSize);
            // Each side is the grid width minus 2 units per column, split evenly. For example, a
            // 600-wide grid with 3 per row gives (600 - 6) / 3 = 198.
            int iItem = (game.gameScreen.getWidthInt() - iGridSize * 2) / iGridSize;
            // Picks which cell holds the odd square, from 0 to iSquares-1.
            int exPosition = GamePlay.random.nextInt(1000) % iSquares;

            for (int j = 0; j < iSquares; j++) {
                if (j == exPosition) {
                    Element sqr = ElementFactory.create(
                            game.gameScreen.getNode("CheckTrue"));
                    sqr.setWidth(iItem);
                    sqr.setHeight(iItem);
                    game.gameScreen.addChild(sqr);
                    sqr.setActionListener(new PassedHandler(this));
                } else {
                    Element sqr = ElementFactory.create(
                            game.gameScreen.getNode("CheckFail"));
                    sqr.setWidth(iItem);
                    sqr.setHeight(iItem);
                    sqr.setActionListener(new FailedHandler(this));
                    game.gameScreen.addChild(sqr);
                }
            }
            
            // The countdown restarts from 15 on every level, and a new CountdownListener replaces
            // the previous one.
            game.timeLabel.setText("15");
            game.timeLabel.setTickListener(new CountdownListener(this));
        }
    }
}
