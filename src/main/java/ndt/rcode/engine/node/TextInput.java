/*
 * Text field set up from the align, value and max attributes, giving alignment, starting text and
 * maximum length.
 */
package ndt.rcode.engine.node;

import ndt.rcode.engine.widget.TextField;
import ndt.rcode.xml.XmlNode;

// 输入框:0-9;-2;姓名，密码
// <input attr:value="" attr:align="" attr:max="" style="" />
public class TextInput extends TextField {

	public TextInput(XmlNode attr){
		setAlign(attr.getString("align"));
		setText(attr.getString("value"));
		
		setMaxLength(attr.getInt("max"));
	}
	
}
