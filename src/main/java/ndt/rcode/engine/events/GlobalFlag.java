/*
 * An abstract TouchListener with its own static flag, separate from DispatchBase's flag.
 */
package ndt.rcode.engine.events;

public abstract class GlobalFlag implements TouchListener {
	
	public static boolean enabled = false;

	public static void setEnabled (boolean flag) {
		enabled = flag;
	}
	
}
