/*
 * A one-method callback that receives a Document host.
 */
package ndt.rcode.engine.events;

import ndt.rcode.engine.Document;

public interface ChildListener {
	
	void onSequence(Document host);

}
