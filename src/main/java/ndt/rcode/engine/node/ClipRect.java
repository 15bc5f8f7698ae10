package ndt.rcode.engine.node;

import ndt.rcode.engine.widget.ClipNode;
import ndt.rcode.xml.XmlNode;

//<clip expect="16,16,78,76" style="tex-pad: 5px,0px,5px; tex-img:url('chat_tri.png'); tex-rep:v;"></clip>
public class ClipRect extends ClipNode{
	
	/**
	 * The attributes are not read here; only the tag name is set.
	 */
	public ClipRect(XmlNode attr){
		setTagName("ClipRect");
	}
	
}
