package eye.color.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import eye.color.test.game.GamePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsTheGameWithItsStartMenu() throws Exception {
        MainActivity activity = Host.launch();

        assertTrue(activity.getDocument() instanceof GamePlay);
        assertTrue(activity.getDocument().findByPath("/[@id=StartGame]").isEnabled());
        assertFalse(activity.getDocument().findByPath("/[@id=Pause]").isEnabled());
        assertFalse(activity.getDocument().findByPath("/[@id=EndGame]").isEnabled());
        assertTrue(activity.getHandler() instanceof ExitConfirmListener);
        RelativeLayout root = (RelativeLayout) Host.canvas(activity).getParent();
        AdView banner = (AdView) root.getChildAt(1);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(55, params.leftMargin);
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_LEFT));
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
    }

    @Test
    public void backOnTheStartMenuAsksToExitWithNoAd() throws Exception {
        MainActivity activity = Host.launch();

        activity.onBackPressed();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
