package ndt.rcode.engine;

/**
 * The empty black document shown until the game sets its own.
 */
public class SplashActivity extends Document {

	public SplashActivity() {
		setWidth(480);
		setHeight(800);
	}
}
