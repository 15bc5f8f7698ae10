/*
 * Static shortcuts through the current GameActivity: exit finishes it and ends the process,
 * setMuted mutes the music stream, and notifyHandler passes the current document to the registered
 * ChildListener, if any.
 */
package ndt.rcode.engine;

import android.media.AudioManager;

import ndt.rcode.engine.events.ChildListener;

public class GameControl {

	public final static void exit(){
		GameActivity.getInstance().finish();
		System.exit(0);
	}
	
	public final static void setMuted(boolean muted){
		GameActivity.getInstance().getAudioManager().setStreamMute(AudioManager.STREAM_MUSIC, muted);
	}
	
	public final static void notifyHandler(){
		ChildListener handler = GameActivity.getInstance().getHandler();
		if (handler != null){
			handler.onSequence(GameActivity.getInstance().getDocument());
		}
	}
	
}
