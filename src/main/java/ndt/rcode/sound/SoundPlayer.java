package ndt.rcode.sound;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import ndt.rcode.asset.AssetLoader;

public final class SoundPlayer {

	private MediaPlayer player;
	
	private String path;
	
	/**
	 * HTTP and asset sources are both prepared synchronously before the constructor returns.
	 */
	public SoundPlayer(String path) throws IOException{
		this.player = new MediaPlayer();
		this.path = path;
		if (path.startsWith("http://")){
			player.setDataSource(path);
		}else{
			// Asset paths drop their first character, as in AssetLoader.open.
			AssetFileDescriptor afd = AssetLoader.getAssetManager().openFd(path.substring(1));
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			// The player holds its own copy of the descriptor.
			afd.close();
		}
		player.prepare();
	}
	
	/**
	 * Opens a fresh player on the same path; returns null if that fails.
	 */
	public SoundPlayer copy(){
		SoundPlayer out = null;
		try{		
			out = new SoundPlayer(path);
		}catch (IOException e){}
		return out;
	}
	
	public void setLooping(boolean looping){
		player.setLooping(looping);
	}
	
	public void pause(){
		// Player state errors are ignored so callers need no state tracking.
		try{
			player.pause();
		}catch (Exception e){}
	}
	
	public void start(){
		try{
			player.start();
		}catch (Exception e){}		
	}
	
	public void stop(){
		try{
			player.stop();
		}catch (Exception e){}
	}
	
	
}
