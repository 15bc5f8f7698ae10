/*
 * Shows a bitmap loaded from the lib attribute as an image node.
 */
package ndt.rcode.engine.node;

import android.graphics.RectF;

import ndt.rcode.engine.widget.ImageNode;
import ndt.rcode.xml.XmlNode;

// <icon lib="" dst="0,0,64,64"/>
public class ImageIcon extends ImageNode {
	
	public ImageIcon(XmlNode attr){
		setTagName("ImageIcon");
		
		setBitmap( attr.getBitmap("lib") );
		
		// dst gives left, top, right and bottom for the RectF; without it setBounds is not called.
		if(attr.getString("dst")!=null){
			float[] dst = attr.getFloatArray("dst");//输出目标区域
			setBounds(new RectF(dst[0], dst[1], dst[2], dst[3]));
		}
	}
	
}
