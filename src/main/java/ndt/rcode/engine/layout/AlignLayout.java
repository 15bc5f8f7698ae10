/*
 * Positions each child of a container along one axis or both according to an alignment keyword,
 * reading each child's normal-style margin when one is set. align() recomputes positions from the
 * current width, height and child sizes. setAlignment and addChild only raise needsLayout, and
 * drawChildren runs align() once before drawing when that flag is up. onCreate aligns straight
 * away, and an unknown keyword leaves children where they are.
 */
package ndt.rcode.engine.layout;

import android.graphics.Canvas;

import ndt.rcode.core.Element;
import ndt.rcode.engine.widget.AudioNode;

public class AlignLayout extends AudioNode {
	
	/**
	 * Set by setAlignment and addChild, and cleared after the deferred align() in drawChildren.
	 */
	private boolean needsLayout = false;
	/**
	 * Compared with equals, so the keyword is case-sensitive and must not be null.
	 */
	private String alignment = "left";
	
	/**
	 * Each branch sets only the axis it handles and keeps the other coordinate. Every offset
	 * except "left" is clamped at 0, so a child wider or taller than the container starts at the
	 * edge instead of at a negative position.
	 */
	public void align() {
		if (alignment.equals("left")) {
			int childCount = getChildren().size();
			
			for (int i = 0; i < childCount; i++) {
				Element child = childAt(i);
				if (child.getNormalStyle() != null && child.getNormalStyle().getMargin() != null) {
					// Only the left margin is used here; with no style or margin the child sits at
					// x = 0.
					child.setX(child.getNormalStyle().getMargin().getLeft());
				} else {
					child.setX(0);
				}
			}
		} else if (alignment.equals("right")) {
			int childCount = getChildren().size();
			
			for (int i = 0; i < childCount; i++) {
				Element child = childAt(i);
				if (child.getNormalStyle() != null && child.getNormalStyle().getMargin() != null) {
					// Example: width 300, child width 100 and right margin 10 give x = 190.
					child.setX(Math.max(0, getWidth() - child.getWidth() - child.getNormalStyle().getMargin().getRight()));
				} else {
					child.setX(Math.max(0, getWidth() - child.getWidth()));
				}
			}
		} else if (alignment.equals("vcenter")) {
			int childCount = getChildren().size();
			
			for (int i = 0; i < childCount; i++) {
				Element child = childAt(i);
				if (child.getNormalStyle() != null && child.getNormalStyle().getMargin() != null) {
					// "vcenter" moves children horizontally: width 300, child width 100 and right
					// margin 10 give (200 / 2) - 10 = 90.
					child.setX(Math.max(0, (getWidth() - child.getWidth()) / 2 - child.getNormalStyle().getMargin().getRight()));
				} else {
					child.setX(Math.max(0, (getWidth() - child.getWidth()) / 2));
				}
			}
		} else if (alignment.equals("hcenter")) {
			int childCount = getChildren().size();
			
			for (int i = 0; i < childCount; i++) {
				Element child = childAt(i);
				if (child.getNormalStyle() != null && child.getNormalStyle().getMargin() != null) {
					// "hcenter" moves children vertically, subtracting the top margin from the
					// centred offset.
					child.setY(Math.max(0, (getHeight() - child.getHeight()) / 2 - child.getNormalStyle().getMargin().getTop()));
				} else {
					child.setY(Math.max(0, (getHeight() - child.getHeight()) / 2));
				}
			}
		} else if (alignment.equals("center")) {
			int childCount = getChildren().size();

			for (int i = 0; i < childCount; i++) {
				Element child = childAt(i);
				if (child.getNormalStyle() != null && child.getNormalStyle().getMargin() != null) {
					// Both axes are centred; the vertical offset loses the top margin and the
					// horizontal offset loses the right margin.
					child.setY(Math.max(0, (((getHeight() - child.getHeight()) / 2 - child.getNormalStyle().getMargin().getTop()))));
					child.setX(Math.max(0, ((getWidth() - child.getWidth()) / 2 - child.getNormalStyle().getMargin().getRight())));
				} else {
					child.setY(Math.max(0, (((getHeight() - child.getHeight()) / 2))));
					child.setX(Math.max(0, ((getWidth() - child.getWidth()) / 2)));
				}
			}
		}
	}
	
	@Override
	public void drawChildren(Canvas canvas) {
		// A new alignment or child is aligned at the next draw.
		if (needsLayout) {
			align();
			// Cleared after aligning so later frames skip align() until the next change.
			needsLayout = false;
		}

		super.drawChildren(canvas);
	}
	
	@Override
	protected void onCreate() {
		super.onCreate();
		
		// Runs whatever needsLayout holds, so children are placed before the first draw.
		align();
	}

	public void setAlignment(String alignment) {
		this.alignment = alignment;
		needsLayout = true;
	}
	
	@Override
	public synchronized void addChild(Element child) {
		super.addChild(child);
		needsLayout = true;
	}
}
