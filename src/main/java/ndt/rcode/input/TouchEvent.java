/*
 * Carries a touch position and the MotionEvent action code; RcodeCanvas divides the position by
 * its scale first, so x and y are in document units.
 */
package ndt.rcode.input;

public class TouchEvent {

	private int action;
	private float x;
	private float y;

	public TouchEvent(float x, float y, int action) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public int getAction() {
		return action;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	@Override
	public String toString() {
		return "x: " + x + " y: " + y + " action: " + action;
	}

}
