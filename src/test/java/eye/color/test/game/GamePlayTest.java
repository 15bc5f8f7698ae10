package eye.color.test.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import eye.color.test.Host;
import eye.color.test.MainActivity;
import ndt.rcode.core.Element;
import ndt.rcode.engine.widget.FrameAnimNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The game's jobs, played from MainActivity as its users play it.
 */
@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

    private final List<MediaPlayer> players = new ArrayList<>();
    private MainActivity activity;
    private GamePlay game;

    @Before
    public void launch() throws Exception {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        activity = Host.launch();
        game = (GamePlay) activity.getDocument();
    }

    private Element find(String path) {
        return game.findByPath(path);
    }

    private void tap(String path) {
        Host.tap(game, find(path));
    }

    private int colour(Element square) {
        return square.getNormalStyle().getBackground().getColor();
    }

    /**
     * The odd square is the one drawn with less than full alpha.
     */
    private Element square(boolean odd) {
        for (int i = 0; i < game.gameScreen.getChildren().size(); i++) {
            Element square = game.gameScreen.childAt(i);
            if ((Color.alpha(colour(square)) < 255) == odd) {
                return square;
            }
        }
        throw new AssertionError("no such square");
    }

    /**
     * The game's sounds in the order the document declares them: two players for PassedAudio,
     * then two for FailAudio.
     */
    private int started(int first) {
        int count = 0;
        for (int i = first; i < first + 2; i++) {
            if (shadowOf(players.get(i)).getState() == ShadowMediaPlayer.State.STARTED) {
                count++;
            }
        }
        return count;
    }

    private boolean shown(String path) {
        return find(path).isEnabled();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startGameBuildsRoundZero() {
        tap("/[@id=StartGame]/[@id=menu]/[@id=start]");

        assertFalse(shown("/[@id=StartGame]"));
        assertFalse(shown("/[@id=EndGame]"));
        assertEquals("0", game.passedLabel.getText());
        assertEquals("0", game.failLabel.getText());
        assertEquals(0, game.getPropertyInt("pass"));
        assertEquals(0, game.getPropertyInt("fail"));
        assertEquals("15", game.timeLabel.getText());
        assertEquals(4, game.gameScreen.getChildren().size());
        Element odd = square(true);
        Element other = square(false);
        assertEquals((400 - 2 * 2) / 2, odd.getWidthInt());
        assertEquals((400 - 2 * 2) / 2, odd.getHeightInt());
        assertEquals(215, Color.alpha(colour(odd)));
        assertEquals(colour(other) & 0xFFFFFF, colour(odd) & 0xFFFFFF);
        int oddOnes = 0;
        for (int i = 0; i < 4; i++) {
            if (Color.alpha(colour(game.gameScreen.childAt(i))) < 255) {
                oddOnes++;
            }
        }
        assertEquals(1, oddOnes);
    }

    @Test
    public void rightAnswerScoresAndBuildsTheNextRound() {
        tap("/[@id=StartGame]/[@id=menu]/[@id=start]");
        Element first = square(true);

        Host.tap(game, first);

        assertEquals(1, started(0));
        assertEquals(0, started(2));
        assertEquals("1", game.passedLabel.getText());
        assertEquals(4, game.gameScreen.getChildren().size());
        assertEquals(216, Color.alpha(colour(square(true))));
    }

    @Test
    public void gridGrowsWithTheRounds() {
        tap("/[@id=StartGame]/[@id=menu]/[@id=start]");
        // sides for rounds 0 to 9: 2, 2, 3, then round / 3 + 2
        int[] sides = {2, 2, 3, 3, 3, 3, 4, 4, 4, 5};
        for (int round = 0; round < sides.length; round++) {
            int side = sides[round];
            assertEquals(side * side, game.gameScreen.getChildren().size());
            assertEquals((400 - 2 * side) / side, square(false).getWidthInt());
            Host.tap(game, square(true));
        }
    }

    @Test
    public void wrongAnswersCountAndTheFifthEndsTheGame() {
        tap("/[@id=StartGame]/[@id=menu]/[@id=start]");

        Host.tap(game, square(false));

        assertEquals(1, started(2));
        assertEquals(0, started(0));
        assertEquals("1", game.failLabel.getText());
        assertEquals(4, game.gameScreen.getChildren().size());
        for (int miss = 2; miss <= 4; miss++) {
            Host.tap(game, square(false));
        }
        assertFalse(shown("/[@id=EndGame]"));
        assertEquals(9, game.gameScreen.getChildren().size());

        Host.tap(game, square(false));

        assertEquals("5", game.failLabel.getText());
        assertTrue(shown("/[@id=EndGame]"));
        assertTrue(shown("/[@id=StartGame]"));
    }

    @Test
    public void countdownDropsEachSecondAndEndsTheGameAtZero() {
        tap("/[@id=StartGame]/[@id=menu]/[@id=start]");
        long now = System.currentTimeMillis();

        game.tick(now + 500);
        assertEquals("15", game.timeLabel.getText());
        for (int second = 1; second <= 15; second++) {
            game.tick(now + second * 1000);
            assertEquals(String.valueOf(15 - second), game.timeLabel.getText());
        }
        assertFalse(shown("/[@id=EndGame]"));

        game.tick(now + 16000);

        assertTrue(shown("/[@id=EndGame]"));
        assertTrue(shown("/[@id=StartGame]"));
        game.tick(now + 20000);
        assertEquals("0", game.timeLabel.getText());
    }

    @Test
    public void endOfGameFreezesAndStartPlaysAgain() {
        tap("/[@id=StartGame]/[@id=menu]/[@id=start]");
        for (int answer = 0; answer < 30; answer++) {
            Host.tap(game, square(answer >= 4));
        }
        assertFalse(shown("/[@id=EndGame]"));

        Host.tap(game, square(true));

        assertTrue(shown("/[@id=EndGame]"));
        assertTrue(shown("/[@id=StartGame]"));
        assertEquals("27", game.passedLabel.getText());
        Host.tap(game, square(true));
        assertEquals("27", game.passedLabel.getText());
        assertEquals("4", game.failLabel.getText());
        String time = game.timeLabel.getText();
        game.tick(System.currentTimeMillis() + 5000);
        assertEquals(time, game.timeLabel.getText());

        tap("/[@id=StartGame]/[@id=menu]/[@id=start]");

        assertFalse(shown("/[@id=EndGame]"));
        assertEquals("0", game.passedLabel.getText());
        assertEquals("0", game.failLabel.getText());
        assertEquals(4, game.gameScreen.getChildren().size());
        Host.tap(game, square(true));
        assertEquals("1", game.passedLabel.getText());
    }

    @Test
    public void reloadRestartsOnlyDuringPlay() {
        tap("/[@id=Main]/[@id=Control]/[@id=reload]");
        assertTrue(shown("/[@id=StartGame]"));
        assertEquals(0, game.gameScreen.getChildren().size());

        tap("/[@id=StartGame]/[@id=menu]/[@id=start]");
        Host.tap(game, square(true));
        Host.tap(game, square(false));
        tap("/[@id=Main]/[@id=Control]/[@id=reload]");

        assertEquals("0", game.passedLabel.getText());
        assertEquals("0", game.failLabel.getText());
        assertEquals(4, game.gameScreen.getChildren().size());

        Host.tap(game, square(true));
        activity.onBackPressed();
        tap("/[@id=Main]/[@id=Control]/[@id=reload]");
        assertEquals("1", game.passedLabel.getText());
    }

    @Test
    public void soundToggleMutesAndUnmutes() {
        FrameAnimNode sound = (FrameAnimNode) find("/[@id=Main]/[@id=Control]/[@id=Sound]");
        AudioManager audio = activity.getAudioManager();
        assertEquals(1, sound.getCurrentFrame());

        tap("/[@id=Main]/[@id=Control]/[@id=Sound]");
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(0, sound.getCurrentFrame());

        tap("/[@id=Main]/[@id=Control]/[@id=Sound]");
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(1, sound.getCurrentFrame());
    }

    @Test
    public void backAndOnPauseFreezeTheGameAndResumeGoesOn() {
        tap("/[@id=StartGame]/[@id=menu]/[@id=start]");
        long now = System.currentTimeMillis();

        activity.onBackPressed();

        assertTrue(shown("/[@id=Pause]"));
        Element odd = square(true);
        Host.tap(game, odd);
        assertEquals("0", game.passedLabel.getText());
        game.tick(now + 3000);
        assertEquals("15", game.timeLabel.getText());

        activity.onBackPressed();

        assertFalse(shown("/[@id=Pause]"));
        game.tick(now + 3000);
        assertEquals("14", game.timeLabel.getText());

        Host.controller.pause();
        assertTrue(shown("/[@id=Pause]"));
        tap("/[@id=Pause]/[@id=menu]/[@id=resume]");
        assertFalse(shown("/[@id=Pause]"));
        Host.tap(game, odd);
        assertEquals("1", game.passedLabel.getText());
    }

    @Test
    public void exitAsksFirstAndNoLeavesTheGameAsItWas() {
        tap("/[@id=StartGame]/[@id=menu]/[@id=exit]");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(shown("/[@id=StartGame]"));

        tap("/[@id=StartGame]/[@id=menu]/[@id=start]");
        activity.onBackPressed();
        tap("/[@id=Pause]/[@id=menu]/[@id=exit]");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        int[] exitStatus = {-1};
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit refused in the test");
            }
        });
        try {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals(0, exitStatus[0]);
        assertTrue(activity.isFinishing());
    }
}
