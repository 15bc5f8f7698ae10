package ndt.rcode.engine.node;

import ndt.rcode.engine.widget.PopupNode;
import ndt.rcode.xml.XmlNode;

// <popup expect="0,0,100,100" clip="0,0,100,100" style="tex-pad: 5px,0px,5px;"> 
//		<input><i class="xs3 alert input" ></i> </input>
//		<i style="font-color:"/>
// </popup>
public class Popup extends PopupNode{
	
	/**
	 * The attributes are not read here; only the tag name is set.
	 */
	public Popup(XmlNode attr){
		setTagName("Popup");
	}
}
