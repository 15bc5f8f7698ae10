package eye.color.test;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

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
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            Host.screen(Host.launch()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
