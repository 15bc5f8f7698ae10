/*
 * Alignment layout whose orientation, such as horizontal or vertical, is set only when the
 * orientation attribute is present.
 */
package ndt.rcode.engine.node;

import ndt.rcode.engine.layout.AlignLayout;
import ndt.rcode.xml.XmlNode;

// <layout orientation="horizontal|vertical" />
public class Layout extends AlignLayout {
	
	public Layout(XmlNode attr){
		setTagName("Layout");
		
		if(attr.hasAttribute("orientation"))
			setAlignment(attr.getString("orientation"));
	}
	
}
