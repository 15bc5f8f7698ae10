/*
 * Runs the eye color test as an engine Document loaded from /GamePlay.path. It holds the grid, the
 * labels and the menus that every listener in this package works on. The constructor maps event
 * symbols to listeners: StartGame resets the game and fires nextLeve, which builds a level. Hits
 * fire CheckTrue and misses fire CheckFail, and each leads back to nextLeve or on to EndGame. The
 * pass and fail counts live as properties on the document itself, which getRoot returns.
 */
package eye.color.test.game;

import java.util.Random;

import ndt.rcode.core.Element;
import ndt.rcode.engine.Document;
import ndt.rcode.engine.GameControl;
import ndt.rcode.engine.events.ActionListener;
import ndt.rcode.engine.events.TransitionListener;
import ndt.rcode.engine.widget.TextBlock;
import ndt.rcode.engine.layout.GridLayout;

public class GamePlay extends Document {

    /**
     * One generator, shared by all levels, for the colors and for the odd square's position.
     */
    final static Random random = new Random();
    /**
     * Field initializers run after the super constructor, so these paths look up elements already
     * loaded from /GamePlay.path.
     */
    GridLayout gameScreen = (GridLayout) findByPath("/[@id=Main]/[@id=MainEysTest]");
    TextBlock passedLabel = (TextBlock) findByPath("/[@id=Main]/[@id=Control]/[@id=Passed]");
    TextBlock failLabel = (TextBlock) findByPath("/[@id=Main]/[@id=Control]/[@id=Fail]");
    TextBlock timeLabel = (TextBlock) findByPath("/[@id=Main]/[@id=Control]/[@id=TimeDow]");
    private Element pauseMenu = findByPath("/[@id=Pause]");

    private final TransitionListener nextLevelListener = new LevelSetupListener(this);
    private final TransitionListener checkTrueListener = new PassCounterListener(this);
    private final TransitionListener checkFailListener = new FailCounterListener(this);
    private final TransitionListener endGameListener = new EndGameListener(this);
    private final TransitionListener startGameListener = new ResetGameListener(this);
    private final ActionListener reloadListener = new ReloadListener(this);

    public GamePlay() {
        super("/GamePlay.path");

        putListener("nextLeve", nextLevelListener);
        putListener("CheckTrue", checkTrueListener);
        putListener("CheckFail", checkFailListener);
        putListener("EndGame", endGameListener);
        putListener("StartGame", startGameListener);

        findByPath("/[@id=Main]/[@id=Control]/[@id=reload]")
                .setActionListener(reloadListener);

        findByPath("/[@id=Main]/[@id=Control]/[@id=Sound]")
                .setActionListener(new SoundToggleListener(this));

        findByPath("/[@id=StartGame]/[@id=menu]/[@id=start]")
                .setActionListener(new StartClickListener(this));

        findByPath("/[@id=StartGame]/[@id=menu]/[@id=exit]")
                .setActionListener(new QuitListener(this));

        findByPath("/[@id=Pause]/[@id=menu]/[@id=resume]")
                .setActionListener(new ResumeListener(this));

        findByPath("/[@id=Pause]/[@id=menu]/[@id=exit]")
                .setActionListener(new PauseQuitListener(this));
    }

    final Element getRoot() {
        return this;
    }

    @Override
    public void pause() {
        // Pausing freezes the grid and the countdown and shows the pause menu; the first branch of
        // onBack undoes the same three steps.
        gameScreen.setPaused(true);
        timeLabel.setPaused(true);
        pauseMenu.setEnabled(true);
    }

    @Override
    public void onBack() {
        super.onBack();

        // Back closes an open pause menu and resumes play. On the start screen it notifies
        // GameControl's handler, and during play it pauses.
        if (pauseMenu.isEnabled()) {
            pauseMenu.setEnabled(false);
            gameScreen.setPaused(false);
            timeLabel.setPaused(false);
        } else if (findByPath("/[@id=StartGame]").isEnabled()) {
            GameControl.notifyHandler();
        } else {
            pause();
        }
    }
}
