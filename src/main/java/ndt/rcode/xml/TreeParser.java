package ndt.rcode.xml;

import java.io.InputStream;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads an XML document into a tree of XmlNode. Namespace processing stays off, so a tag such as
 * "s:cCheckTrue" keeps its whole name.
 */
public class TreeParser {

	/**
	 * Returns the root element; a document that cannot be read throws.
	 */
	public static XmlNode parse(InputStream stream, String encoding) {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(stream, encoding);
			Stack open = new Stack();
			XmlNode root = null;
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type == XmlPullParser.START_TAG) {
					XmlNode node = new XmlNode(parser.getName());
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						node.putAttribute(parser.getAttributeName(i), parser.getAttributeValue(i));
					}
					if (open.isEmpty()) {
						root = node;
					} else {
						((XmlNode) open.peek()).addChild(node);
					}
					open.push(node);
				} else if (type == XmlPullParser.END_TAG) {
					open.pop();
				} else if (type == XmlPullParser.TEXT && !open.isEmpty()) {
					((XmlNode) open.peek()).appendText(parser.getText());
				}
			}
			stream.close();
			return root;
		} catch (Exception e) {
			throw new RuntimeException("Cannot read document", e);
		}
	}
}
