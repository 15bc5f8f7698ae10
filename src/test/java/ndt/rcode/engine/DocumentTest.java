package ndt.rcode.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.InputStream;

import eye.color.test.Host;
import eye.color.test.MainActivity;
import ndt.rcode.core.Element;
import ndt.rcode.engine.widget.TextBlock;
import ndt.rcode.input.TouchEvent;
import ndt.rcode.sound.SoundPlayer;
import ndt.rcode.sound.SoundPool;
import ndt.rcode.xml.XmlNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Documents, element types and animation, each shown in the running app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentTest {

    private MainActivity activity;
    private Document document;

    @Before
    public void launch() throws Exception {
        activity = Host.launch();
    }

    private void show(String uri) {
        document = new Document(uri);
        document.activate2();
    }

    private Element find(String path) {
        return document.findByPath(path);
    }

    private int pixel(int x, int y) {
        return Host.screen(activity).getPixel(x, y);
    }

    /**
     * Whether any pixel of that colour is drawn inside the rectangle.
     */
    private static boolean drawn(Bitmap screen, int colour, int left, int top, int right, int bottom) {
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                if (screen.getPixel(x, y) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void stylesByIdClassTagAndIncludeDrawWithTheRootBackground() {
        show("/test/Styles.path");

        assertSame(document, activity.getDocument());
        assertEquals(200, Host.screen(activity).getWidth());
        assertEquals(Color.RED, pixel(25, 25));
        assertEquals(Color.GREEN, pixel(75, 25));
        assertEquals(Color.YELLOW, pixel(125, 25));
        assertEquals(Color.BLUE, pixel(175, 25));
    }

    @Test
    public void focusStyleIsDrawnWhilePressed() {
        show("/test/Styles.path");
        TextBlock plain = (TextBlock) find("/[@id=plain]");
        float height = plain.getHeight();

        document.onTouch(new TouchEvent(25, 25, 0));
        document.onTouch(new TouchEvent(plain.getX() + 2, plain.getY() + 2, 0));

        assertEquals(Color.WHITE, pixel(25, 25));
        assertTrue(plain.getHeight() > 1.5f * height);

        document.onTouch(new TouchEvent(25, 25, 1));

        // the frame drawn at the release still shows the press
        pixel(25, 25);
        assertEquals(Color.RED, pixel(25, 25));
        assertEquals(height, plain.getHeight(), 0.01f);
    }

    @Test
    public void fontFaceGivesTextItsFont() {
        show("/test/Styles.path");
        TextBlock mono = (TextBlock) find("/[@id=mono]");
        TextBlock plain = (TextBlock) find("/[@id=plain]");

        assertEquals(mono.measureText("MMM"), mono.measureText("iii"), 0.01f);
        assertTrue(plain.measureText("MMM") > plain.measureText("iii"));
    }

    @Test
    public void varsOfEveryType() {
        show("/test/Styles.path");

        assertEquals("word", document.getProperty("str"));
        assertEquals(7, document.getPropertyInt("int"));
        assertArrayEquals(new int[] {1, 2}, (int[]) document.getProperty("ints"));
        assertEquals(1.5f, (Float) document.getProperty("float"), 0f);
        assertArrayEquals(new float[] {0.5f, 2f}, (float[]) document.getProperty("floats"), 0f);
        assertEquals(10, ((Bitmap) document.getProperty("image")).getWidth());
        assertNotNull((InputStream) document.getProperty("stream"));
        assertEquals(Boolean.TRUE, document.getProperty("boolean"));
        assertEquals(2, document.getNode("domes").getChildCount());
        assertEquals("Text", ((XmlNode) document.getProperty("dome")).getName());
        assertTrue(document.getProperty("audio") instanceof SoundPlayer);
        assertTrue(document.getProperty("audios") instanceof SoundPool);
    }

    @Test
    public void findByPathWalksIdsTagsIndexesAndParents() {
        show("/test/Styles.path");
        Element red = find("/[@id=red]");

        assertSame(red, find("/Layer[0]"));
        assertSame(find("/[2]"), find("/Layer[2]"));
        assertSame(find("/[@id=mono]"), find("/Text[0]"));
        assertSame(find("/[@id=plain]"), find("/[4]"));
        assertSame(document, red.findByPath(".."));
        assertSame(find("/[@id=plain]"), red.findByPath("../[@id=plain]"));
        try {
            find("/[@id=none]");
            throw new AssertionError("an unknown id was found");
        } catch (ndt.rcode.core.PathException expected) {
        }
    }

    @Test
    public void textIsDrawnWithItsSizeColourAlignPaddingAndWrapping() {
        show("/test/Types.path");
        Bitmap screen = Host.screen(activity);
        TextBlock text = (TextBlock) find("/[@id=text]");
        TextBlock wrapped = (TextBlock) find("/[@id=wrapped]");
        float line = text.getHeight() - 20;

        assertTrue(line > 25);
        assertTrue(drawn(screen, Color.WHITE, 10, 10, (int) text.getWidth(), 60));
        assertFalse(drawn(screen, Color.WHITE, 0, 0, 10, 50));
        assertTrue(drawn(screen, Color.WHITE, 350, 0, 400, 60));
        assertFalse(drawn(screen, Color.WHITE, 200, 0, 350, 60));
        assertTrue(wrapped.getHeight() - 20 > 2.5f * line);
        assertTrue(drawn(screen, Color.WHITE, 10, 60 + 10 + (int) (2 * line), 150, 60 + (int) wrapped.getHeight()));
    }

    @Test
    public void elementTypesAreDrawnWhereTheDocumentPutsThem() {
        show("/test/Types.path");
        Bitmap screen = Host.screen(activity);

        assertEquals(Color.RED, screen.getPixel(325, 125));
        assertEquals(Color.RED, screen.getPixel(430, 170));
        assertTrue(screen.getPixel(381, 130) != Color.RED);
        assertEquals(Color.BLACK, screen.getPixel(335, 135));
        assertEquals(0, find("/[@id=left]/[0]").getLocalX(), 0);
        assertEquals(80, find("/[@id=rightLayout]/[0]").getLocalX(), 0);
        assertEquals(40, find("/[@id=vcenter]/[0]").getLocalX(), 0);
        assertEquals(40, find("/[@id=hcenter]/[0]").getLocalY(), 0);
        assertEquals(Color.GREEN, screen.getPixel(350, 300));
        assertEquals(Color.GREEN, screen.getPixel(5, 255));
        assertEquals(Color.GREEN, screen.getPixel(95, 255));
        assertEquals(50, find("/[@id=grid]/[1]").getLocalX(), 0);
        assertEquals(10, find("/[@id=grid]/[2]").getLocalY(), 0);
        assertEquals(Color.GREEN, screen.getPixel(55, 375));
        assertEquals(Color.RED, screen.getPixel(210, 380));
        assertEquals(Color.BLACK, screen.getPixel(230, 400));
        assertEquals(Color.MAGENTA, screen.getPixel(310, 380));
        assertEquals(Color.BLUE, screen.getPixel(360, 380));
        assertEquals(Color.MAGENTA, screen.getPixel(405, 375));
    }

    @Test
    public void actorPlaysItsStagesAtItsFrameRate() throws Exception {
        show("/test/Anim.path");
        long now = System.currentTimeMillis();
        assertEquals(Color.RED, pixel(5, 5));

        document.tick(now + 201);
        assertEquals(Color.GREEN, pixel(5, 5));

        Thread.sleep(450);
        document.tick(now + 402);

        // the end stage "stand" extends "walk": both move the frame on, and it doubles the size
        assertEquals(Color.YELLOW, pixel(15, 15));
        assertEquals(20, find("/[@id=actor]").getWidth(), 0);
    }

    @Test
    public void animationAppliesEachTimelineOnceAfterItsDuration() throws Exception {
        show("/test/Anim.path");
        long now = System.currentTimeMillis();

        for (int step = 1; step <= 4; step++) {
            Thread.sleep(60);
            document.tick(now + step * 100);
        }

        assertEquals(110, find("/[@id=mover]").getX(), 0);
        assertEquals(105, find("/[@id=mover]").getY(), 0);
        assertEquals("done", ((TextBlock) find("/[@id=label]")).getText());
    }

    @Test
    public void videoFrameShowsItsFramesInTurn() throws Exception {
        show("/test/Anim.path");

        document.tick(System.currentTimeMillis());
        Host.settle();
        assertEquals(Color.RED, pixel(5, 355));

        Thread.sleep(100);
        document.tick(System.currentTimeMillis());
        Host.settle();
        assertEquals(Color.BLUE, pixel(5, 355));
    }

    @Test
    public void frameFlushReloadsItsLayoutAfterItsWait() throws Exception {
        show("/test/Anim.path");
        long now = System.currentTimeMillis();

        document.tick(now + 1000);
        Host.settle();
        assertEquals(2, find("/[@id=kept]").getChildren().size());
        assertEquals(2, find("/[@id=added]").getChildren().size());

        document.tick(now + 2000);
        Host.settle();
        assertEquals(2, find("/[@id=kept]").getChildren().size());
        assertEquals(4, find("/[@id=added]").getChildren().size());
        assertEquals(0, find("/[@id=waiting]").getChildren().size());
    }
}
