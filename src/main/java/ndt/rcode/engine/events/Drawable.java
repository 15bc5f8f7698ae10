/*
 * A one-method callback that paints onto an Android Canvas.
 */
package ndt.rcode.engine.events;

import android.graphics.Canvas;

public interface Drawable {
	
	void draw(Canvas g);

}
