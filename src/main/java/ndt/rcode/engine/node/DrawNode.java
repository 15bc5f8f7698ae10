package ndt.rcode.engine.node;

import ndt.rcode.engine.widget.LayerNode;
import ndt.rcode.xml.XmlNode;

// <draw style:foucs=":focus" :correct="background-color:blue; transitions:rotateY(180deg);" position="absolute" top="" left="" />
public class DrawNode extends LayerNode{
	
	/**
	 * The attributes are not read here; only the tag name is set.
	 */
	public DrawNode(XmlNode attr){
		setTagName("Draw");
	}
}
