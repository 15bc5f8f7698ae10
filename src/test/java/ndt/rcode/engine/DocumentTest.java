package ndt.rcode.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import eye.color.test.Host;
import eye.color.test.MainActivity;

import ndt.rcode.asset.AssetLoader;
import ndt.rcode.core.Element;
import ndt.rcode.engine.node.KeyBoard;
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
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The engine's jobs, each in a document of its own shown in the running app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentTest {

    private final List<MediaPlayer> players = new ArrayList<>();
    private MainActivity activity;
    private Document document;

    @Before
    public void launch() throws Exception {
        activity = Host.launch();
    }

    private void show(String uri) {
        document = new Document(uri);
        document.show();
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
    public void varsOfEveryType() throws Exception {
        show("/test/Styles.path");

        assertEquals("word", document.getProperty("str"));
        assertEquals(7, document.getPropertyInt("int"));
        assertArrayEquals(new int[] {1, 2}, (int[]) document.getProperty("ints"));
        assertEquals(1.5f, (Float) document.getProperty("float"), 0f);
        assertArrayEquals(new float[] {0.5f, 2f}, (float[]) document.getProperty("floats"), 0f);
        assertEquals(10, ((Bitmap) document.getProperty("image")).getWidth());
        assertNotNull((InputStream) document.getProperty("stream"));
        // a .lib asset gives the same inverted bytes read one at a time and in a block
        InputStream lib = (InputStream) document.getProperty("lib");
        byte[] rest = new byte[1];
        assertEquals('A', lib.read());
        assertEquals(1, lib.read(rest));
        assertEquals('B', rest[0]);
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
        // an image after its repeat keyword keeps it; a keyword with no image leaves the colour
        // and the children drawn
        assertEquals(Color.RED, screen.getPixel(445, 445));
        assertEquals(Color.RED, screen.getPixel(450, 410));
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
        assertFalse(find("/[@id=mover]").isVisible());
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

    private Intent tap(String path) {
        Host.tap(document, find(path));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void hyperlinksOpenTheirUrls() {
        show("/test/Links.path");

        assertEquals(Intent.ACTION_VIEW, tap("/[@id=http]").getAction());
        assertEquals("https://example.org/", tap("/[@id=https]").getDataString());
        assertEquals("market://details?id=eye.color.test", tap("/[@id=market]").getDataString());
        Intent call = tap("/[@id=tell]");
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tell:123", call.getDataString());
        Intent sms = tap("/[@id=sms]");
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:123", sms.getDataString());
        assertEquals("hello", sms.getStringExtra("sms_body"));
    }

    @Test
    public void hyperlinksShowLoadAndClose() {
        show("/test/Links.path");
        Document links = document;

        Element box = find("/[@id=box]");
        int count = links.getChildren().size();
        Host.tap(links, find("/[@id=box]/[@id=close]"));
        assertNull(box.getParent());
        assertEquals(0, box.getChildren().size());
        assertEquals(count - 1, links.getChildren().size());
        Host.tap(links, find("/[@id=alert]"));
        assertEquals("iii", ((TextBlock) find("/[@id=plain]")).getText());

        Host.tap(links, find("/[@id=path]"));

        assertTrue(activity.getDocument() != links);
        assertEquals(200, activity.getDocument().getWidthInt());
    }

    @Test
    public void popupTakesTheTouchesInsideIt() {
        show("/test/Links.path");

        document.onTouch(new TouchEvent(375, 375, 0));
        document.onTouch(new TouchEvent(375, 375, 1));
        assertNull(shadowOf(activity).getNextStartedActivity());

        document.onTouch(new TouchEvent(320, 320, 0));
        document.onTouch(new TouchEvent(320, 320, 1));
        assertEquals("http://under.example.org/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private void type(int code) {
        KeyBoard keyboard = (KeyBoard) document.getScene();
        for (int i = 0; i < keyboard.getChildren().size(); i++) {
            if (keyboard.childAt(i).getProperty("code").equals(code)) {
                Host.tap(document, keyboard.childAt(i));
                return;
            }
        }
        throw new AssertionError("no key " + code);
    }

    @Test
    public void textFieldTypesFromTheKeyboardUpToItsMax() {
        show("/test/Links.path");
        TextBlock field = (TextBlock) find("/[@id=field]");

        Host.tap(document, field);

        assertTrue(document.getScene() instanceof KeyBoard);
        type('c');
        type('d');
        type('e');
        assertEquals("abcd", field.getText());
        type(8);
        assertEquals("abc", field.getText());
        type(32);
        assertEquals("abc ", field.getText());
        type(46);
        assertEquals("", field.getText());
        type('7');
        assertEquals("7", field.getText());
        Bitmap screen = Host.screen(activity);
        // the keys show over the document's own background
        assertTrue(drawn(screen, Color.parseColor("#3a4658"), 0, 0, 480, 200));
        assertEquals(Color.BLACK, screen.getPixel(10, 10));
        // the cursor stands beside the 7, in the rows of its text
        boolean cursor = false;
        for (int x = 37; x < 46; x++) {
            cursor |= screen.getPixel(x, 510) != Color.WHITE;
        }
        assertTrue(cursor);
        // pressed at its left edge, the cursor stands before the 7, where backspace deletes nothing
        document.onTouch(new TouchEvent(field.getX() + 1, field.getY() + 5, 0));
        document.onTouch(new TouchEvent(field.getX() + 1, field.getY() + 5, 1));
        type(8);
        assertEquals("7", field.getText());

        document.onBack();

        assertNull(document.getScene());
        // pressed, then released outside, the field closes its keyboard and leaves the background
        Host.tap(document, field);
        document.onTouch(new TouchEvent(30, 520, 0));
        document.onTouch(new TouchEvent(300, 700, 1));
        assertNull(document.getScene());
        assertEquals(Color.BLACK, document.getBackgroundColor());
    }

    @Test
    public void remoteDocumentAndImageLoadOverHttp() throws Exception {
        byte[] image = AssetLoader.loadBytes("/test/red.png");
        byte[] sheet = AssetLoader.loadBytes("/test/sheet.png");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // each stream left open keeps the client's one connection, so the next request fails
        byte[] page = ("<document width=\"100\" height=\"50\"><draws>"
                + "<Sprite lib=\"" + base + "/sheet.png\" width=\"10\" height=\"10\" frame=\"5\" x=\"50\"/>"
                + "<Layer style=\"background: #0000ff url(" + base + "/wide.png) fixed\" x=\"50\" y=\"20\" width=\"20\" height=\"20\"/>"
                + "<ImageIcon lib=\"" + base + "/red.png\" dst=\"0,0,25,50\"/>"
                + "<ImageIcon lib=\"" + base + "/again.png\" dst=\"25,0,50,50\"/></draws></document>").getBytes();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.endsWith("sheet.png") ? sheet : path.endsWith(".png") ? image : page;
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            show(base + "/Remote.path");
            assertEquals(Color.RED, Host.screen(activity).getPixel(10, 25));
            assertEquals(Color.RED, Host.screen(activity).getPixel(40, 25));
            assertEquals(Color.MAGENTA, Host.screen(activity).getPixel(55, 5));
            assertEquals(Color.RED, Host.screen(activity).getPixel(60, 30));
            show(base + "/Again.path");
        } finally {
            server.stop(0);
        }

        assertSame(document, activity.getDocument());
    }

    private ShadowMediaPlayer.State state(int player) {
        return shadowOf(players.get(player)).getState();
    }

    @Test
    public void soundsPlayWithTheirElements() {
        // as on a device, a call in the wrong state puts the player in its error state
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(player);
        });
        show("/test/Sound.path");

        // created in document order: the pool's two players, the layer's, the actor's stage, the
        // remote one's
        assertEquals(ShadowMediaPlayer.State.STARTED, state(2));
        assertTrue(players.get(2).isLooping());
        assertEquals(ShadowMediaPlayer.State.STARTED, state(3));
        assertEquals(ShadowMediaPlayer.State.STARTED, state(4));
        find("/[@id=music]").setPaused(true);
        assertEquals(ShadowMediaPlayer.State.PAUSED, state(2));
        find("/[@id=music]").setPaused(false);
        assertEquals(ShadowMediaPlayer.State.STARTED, state(2));

        SoundPool pool = (SoundPool) document.getProperty("pool");
        pool.play();
        assertEquals(ShadowMediaPlayer.State.STARTED, state(0));
        assertFalse(state(1) == ShadowMediaPlayer.State.STARTED);
        pool.play();
        assertEquals(ShadowMediaPlayer.State.STARTED, state(1));
    }
}
