/*
 * Builds a Background from a declaration such as "background: #ff0000 no-repeat url(bg.png)",
 * splitting on spaces and skipping the property-name token. An optional "#" colour must come
 * first. Later tokens set the repeat keyword or load an image, and decoded bitmaps are shared by
 * URL through a static cache across every instance.
 */
package ndt.rcode.engine.style;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.InputStream;
import java.util.Hashtable;

import ndt.rcode.asset.AssetLoader;

public class BackgroundStyle extends Background {
	
	/**
	 * Keyed by URL text; nothing removes entries, so each URL is decoded once per process.
	 */
	private static Hashtable imageCache = new Hashtable();
	
	public BackgroundStyle(String s) {
		String[] values = s.split(" ");
		
		int offset = 1;
		if (values[offset].startsWith("#")) {
			setColor(Color.parseColor(values[offset]));
			offset = 2;
		}
		
		// Until a keyword token appears, the repeat value is the whole declaration text, which
		// matches none of Box's keywords; if several keywords appear, the last one wins.
		this.setRepeat(s);
		for (int i = offset; i < values.length; i++) {
			if (values[i].startsWith("fixed")) {
				this.setRepeat("fixed");
			} else if (values[i].startsWith("no-repeat")) {
				this.setRepeat("no-repeat");
			} else if (values[i].startsWith("center")) {
				this.setRepeat("center");
			} else if (values[i].startsWith("url(")) {
				// Strips the "url(" prefix and the closing parenthesis.
				String url = values[i].substring(4, values[i].length() - 1);
				if (!imageCache.containsKey(url)) {
					// The stream is closed once decoded, so that a remote image frees its connection.
					InputStream stream = AssetLoader.open(url);
					imageCache.put(url, BitmapFactory.decodeStream(stream));
					try { stream.close(); } catch (Exception e) {}
				}
				
				this.setImage((Bitmap) imageCache.get(url));
			}
		}
	}
}
