/*
 * Pairs an integer code with a string; neither has a setter, and only the code has a getter.
 */
package ndt.rcode.engine.events;

public class CodedValue {
	
	private int code;
	private String value;

	public CodedValue(int code, String value) {
		this.code = code;
		this.value = value;
	}

	public int getCode() {
		return code;
	}
}
