/*
 * Implemented by GameActivity subclasses; onStart calls startGame only on the first start.
 */
package ndt.rcode.engine;

public interface GameHost {

	public abstract void startGame();
	
}
