/*
 * Abstract base activity that hosts the game canvas full screen and forwards lifecycle events to
 * it. onCreate publishes the static instance, builds a static RcodeCanvas inside a RelativeLayout
 * and lets subclasses add views through initLayout. onStart starts the canvas thread and calls
 * startGame only on the first start in the process; onStop stops the thread. onResume and onPause
 * toggle the canvas pause flag and the current document, and the back key goes to the document's
 * onBack.
 */
package ndt.rcode.engine;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ndt.rcode.engine.events.ChildListener;

public abstract class GameActivity extends Activity implements GameHost {

	/**
	 * Static, so a recreated activity does not call startGame again.
	 */
	private static boolean started = false;
	
	private static GameActivity instance;	
	private static RcodeCanvas canvas;
	private static String packageHash = null;
		
	private ChildListener handler;
	
	public static GameActivity getInstance(){
		return instance;
	}
	
	// MD5 of the package name as a lowercase hex string
	public static String getPackageHash(){
		// The hash is computed once and cached; if MD5 is unavailable it stays null and is retried
		// on the next call.
		if (packageHash == null){
			try{
				MessageDigest md = MessageDigest.getInstance("MD5");
				byte[] bytes = md.digest(getInstance().getPackageName().getBytes());			
				StringBuffer out = new StringBuffer();     
				for (int i = 0; i < bytes.length; i++) {
					// Adding 0x100 forces three hex digits so that substring(1,3) keeps two with a
					// leading zero, e.g. byte 0x0A gives "10a" and then "0a".
					out.append(Integer.toHexString(0x0100 + (bytes[i] & 0xFF)).substring(1,3));
				}			
				packageHash = out.toString();			
			}catch (NoSuchAlgorithmException e){}
		}
		
		return packageHash;
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);			
		
		// This must be set first, because AssetLoader and GameControl reach the activity through
		// getInstance.
		instance = this;			
		canvas = new RcodeCanvas(this);				
		
		// Window features have to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		        
        RelativeLayout pane = new RelativeLayout(this);
        pane.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
		        ViewGroup.LayoutParams.FILL_PARENT));
		pane.addView(canvas);
		
		// Runs after the canvas is added, so views that subclasses add are stacked above it.
		initLayout(pane);
        
        setContentView(pane);
        
	}
	
	public void initLayout(RelativeLayout layout){
		
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		canvas.startThread();
		if (!started){
			started = true;
			startGame();
		}
	}

	@Override
	protected void onStop(){
		super.onStop();	
		canvas.stopThread();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		canvas.setPause(false);
		if (canvas.getDocumentView() != null){
			canvas.getDocumentView().resume();
		}
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		canvas.setPause(true);
		if (canvas.getDocumentView() != null){
			canvas.getDocumentView().pause();
		}
	}
	
	public void setHandler(ChildListener handler){
		this.handler = handler;
	}
	
	public void setDocument(Document view){
		canvas.setDocumentView(view);
	}
	
	public AudioManager getAudioManager(){
		return (AudioManager)this.getSystemService(AUDIO_SERVICE);
	}
	
	public Document getDocument(){
		return canvas.getDocumentView();
	}
	
	public ChildListener getHandler(){
		return handler;
	}
	
	@Override
	public void onBackPressed(){
		if (canvas.getDocumentView() != null){
			canvas.getDocumentView().onBack();
		}
	}
	
	
}
