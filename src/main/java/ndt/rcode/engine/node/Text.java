/*
 * Text block whose style comes from the type, size, color, font and align attributes and whose
 * text comes from value.
 */
package ndt.rcode.engine.node;

import android.graphics.Color;

import ndt.rcode.engine.widget.TextBlock;
import ndt.rcode.xml.XmlNode;

// 将Element封装成由属性生成的样子 <text style="" value=""/>
// <text type="bold" size="20" color="#ffffff" align="left"> value </text>
public  class Text extends TextBlock {
		
		/**
		 * Sets neither tag name, style nor text.
		 */
		public Text(){
			
		}
		
		public Text(XmlNode attr){		
			setTagName("Text");
			
			// Absent attributes pass null or 0 to applyStyle; color goes through Android colour
			// parsing, so "#ffffff" becomes opaque white and a malformed value throws.
			String align = attr.hasAttribute("align") ? attr.getString("align"):null;  
			int	size = attr.hasAttribute("size") ? attr.getInt("size"):0;
			int color = attr.hasAttribute("color") ? Color.parseColor(attr.getString("color")) : 0;
			String face = attr.hasAttribute("font") ? attr.getString("font") : null;
			String type = attr.hasAttribute("type") ? attr.getString("type") : null;
			
			applyStyle( color, size, type, face, align);
			
			setText(attr.getString("value"));
		}

}
