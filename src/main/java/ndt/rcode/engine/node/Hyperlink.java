/*
 * Makes a link node whose target URL is taken from the href attribute.
 */
package ndt.rcode.engine.node;

import ndt.rcode.engine.widget.LinkNode;
import ndt.rcode.xml.XmlNode;

public class Hyperlink extends LinkNode {

	public Hyperlink(XmlNode attr) {

		setTagName("Hyperlink");

		setUrl(attr.getString("href"));
	}
}
