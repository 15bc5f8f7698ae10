/*
 * Mutable holder for the four margin widths in pixels, each 0 until set; layouts read it to offset
 * and space their children.
 */
package ndt.rcode.engine.style;

public class Margin {
	private int top, right, bottom, left;

	public int getLeft() {
		return left;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public int getBottom() {
		return bottom;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}
}
