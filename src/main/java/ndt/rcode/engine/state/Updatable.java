package ndt.rcode.engine.state;

/**
 * Implemented by nodes that start their behaviour when update is called.
 */
public interface Updatable {
	
	void update();

}
