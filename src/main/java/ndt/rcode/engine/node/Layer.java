/*
 * Creates an audio node whose sound player plays the file named by the audio attribute, looping
 * only when audioLoop is true.
 */
package ndt.rcode.engine.node;

import ndt.rcode.engine.widget.AudioNode;
import ndt.rcode.sound.SoundPlayer;
import ndt.rcode.xml.XmlNode;

// <layer audio="" audioLoop="" />
public class Layer extends AudioNode {
	public Layer(XmlNode attr){	
		setTagName("Layer");
		// Any exception here is swallowed, so a bad audio attribute leaves sound unassigned by
		// this constructor.
		try {
			String bgm = attr.getString("audio");
			if( bgm != null ){
				sound = new SoundPlayer(bgm);
				sound.setLooping(attr.getString("audioLoop")==null?false:attr.getBoolean("audioLoop"));
			}
		} catch (Exception e) {}
	}
}
