package eye.color.test;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.FileOutputStream;

import ndt.rcode.engine.RcodeCavas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host and saves what the game canvas shows to target/screen.png:
 * mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void screen() throws Exception {
        RcodeCavas canvas = Host.canvas(Host.launch());
        canvas.layout(0, 0, 480, 800);
        Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
