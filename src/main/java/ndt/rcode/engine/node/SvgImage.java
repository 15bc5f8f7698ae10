/*
 * Builds an SVG node from the element's text, turning every uppercase "SVG" into lowercase first.
 */
package ndt.rcode.engine.node;

import ndt.rcode.engine.widget.SvgNode;
import ndt.rcode.xml.XmlNode;

//<svg style="fill:red;"/>和<svg style="size:16px,16px;"/>
// 或者<svg>test</svg>的形式
public class SvgImage extends SvgNode {
	public SvgImage(XmlNode attr){
		setSvgSource( attr.getText().replaceAll("SVG", "svg") );
	}
}
