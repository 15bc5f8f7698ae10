package ndt.rcode.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;

import com.sun.net.httpserver.HttpServer;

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
import ndt.rcode.sound.SoundPool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Links, text input, remote assets and sound, each in a document shown in the running app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InteractionTest {

    private final List<MediaPlayer> players = new ArrayList<>();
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
        assertTrue(Host.screen(activity).getPixel(10, 10) != Color.BLACK);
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

        document.onBack();

        assertNull(document.getScene());
    }

    @Test
    public void remoteDocumentAndImageLoadOverHttp() throws Exception {
        byte[] image = AssetLoader.loadBytes("/test/red.png");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        byte[] page = ("<document width=\"50\" height=\"50\"><draws>"
                + "<ImageIcon lib=\"" + base + "/red.png\" dst=\"0,0,50,50\"/></draws></document>").getBytes();
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().endsWith(".png") ? image : page;
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            show(base + "/Remote.path");
        } finally {
            server.stop(0);
        }

        assertSame(document, activity.getDocument());
        assertEquals(Color.RED, Host.screen(activity).getPixel(25, 25));
    }

    private ShadowMediaPlayer.State state(int player) {
        return shadowOf(players.get(player)).getState();
    }

    @Test
    public void soundsPlayWithTheirElements() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        show("/test/Sound.path");

        // created in document order: the pool's two players, the layer's, the actor's stage
        assertEquals(ShadowMediaPlayer.State.STARTED, state(2));
        assertTrue(players.get(2).isLooping());
        assertEquals(ShadowMediaPlayer.State.STARTED, state(3));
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
