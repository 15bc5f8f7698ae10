/*
 * Paired enter and exit callbacks, each given an integer code and a CodedValue.
 */
package ndt.rcode.engine.events;

public interface CodeListener {
	
	void onCodeEnter(int code, CodedValue data);
	void onCodeExit(int code, CodedValue data);
}
