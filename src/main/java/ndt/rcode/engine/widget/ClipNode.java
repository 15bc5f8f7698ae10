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
		g.clipRect(new Rect((int)getX(), (int)getY(), (int)(getX() + getWidth()), (int)(getY() + getHeight())), Region.Op.REPLACE);
		super.drawChildren(g);
	}

}
