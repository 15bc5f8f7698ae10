package eye.color.test;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import ndt.rcode.core.Element;
import ndt.rcode.engine.Document;
import ndt.rcode.engine.GameActivity;
import ndt.rcode.engine.RcodeCanvas;
import ndt.rcode.input.TouchEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app in Robolectric as its launcher does, and touches documents as a finger does.
 */
public final class Host {

    /** The controller of the last activity launched, to move it through its lifecycle. */
    public static ActivityController<MainActivity> controller;

    /**
     * Makes the sounds known to Robolectric's MediaPlayer, starts MainActivity as a new process
     * would (the game starts once per process), then stops the canvas thread so that time passes
     * only through the test's own ticks.
     */
    public static MainActivity launch() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        Field started = GameActivity.class.getDeclaredField("started");
        started.setAccessible(true);
        started.set(null, false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        canvas(activity).stopThread();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("GameCanvas")) {
                thread.join();
            }
        }
        return activity;
    }

    public static RcodeCanvas canvas(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (RcodeCanvas) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /**
     * Draws what the canvas shows, one pixel for each pixel of the document.
     */
    public static Bitmap screen(Activity activity) {
        RcodeCanvas canvas = canvas(activity);
        Document document = canvas.getDocumentView();
        canvas.layout(0, 0, document.getWidthInt(), document.getHeightInt());
        Bitmap screen = Bitmap.createBitmap(document.getWidthInt(), document.getHeightInt(),
                Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(screen));
        return screen;
    }

    /**
     * Waits for the loading threads that elements start as they tick.
     */
    public static void settle() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Thread-")) {
                thread.join(5000);
            }
        }
    }

    /**
     * Presses and releases inside the element's bounds.
     */
    public static void tap(Document document, Element element) {
        float x = element.getX() + element.getWidth() / 2;
        float y = element.getY() + element.getHeight() / 2;
        document.onTouch(new TouchEvent(x, y, 0));
        document.onTouch(new TouchEvent(x, y, 1));
    }
}
