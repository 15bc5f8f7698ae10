/*
 * Plays one sound by rotating over size players, each opened and prepared on its own, so a new
 * play can start while earlier ones still sound.
 */
package ndt.rcode.sound;

import java.io.IOException;

public class SoundPool {

	private SoundPlayer[] players;
	private int size;
	private int next = 0;
	private String path;
	
	public SoundPool(int size, String path) 
			throws IOException{				
		this.size = size;		
		this.path = path;
		// A size of zero fails when the first player is stored.
		players = new SoundPlayer[size];
		SoundPlayer original = new SoundPlayer(path);
		
		players[0] = original;
		
		for (int i = 1; i < size; i++){
			players[i] = original.copy();
		}								
	}
	
	public void play(){
		// With size 3, successive plays use players 0, 1, 2 and then 0 again.
		players[(next++)%size].start();
	}
	
	
}
