/*
 * Holds a position and a text; only the text has a getter, while x and y are stored only.
 */
package ndt.rcode.input;

public class TextLabel {

	private float x;
	private float y;
	private String text;
	
	public TextLabel(float x, float y, String text){
		this.x = x;
		this.y = y;
		this.text = text;
	}
	
	public String getText(){
		return text;
	}
	
}
