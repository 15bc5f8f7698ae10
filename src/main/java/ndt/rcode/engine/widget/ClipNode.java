package ndt.rcode.engine.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;

import ndt.rcode.core.Group;

/**
 * Restricts drawing of children to this node's own bounds.
 */
public class ClipNode extends Group {

	@Override
	public void drawChildren(Canvas g) {
		// REPLACE discards any clip set by enclosing nodes.
		// The canvas is already moved to this node, so the clip starts at 0,0.
		g.clipRect(new Rect(0, 0, (int) getWidth(), (int) getHeight()), Region.Op.REPLACE);
		super.drawChildren(g);
	}

}
