package ndt.rcode.engine;

/**
 * The empty black document shown until the game sets its own.
 */
public class SplashDocument extends Document {

	public SplashDocument() {
		setWidth(480);
		setHeight(800);
	}
}
