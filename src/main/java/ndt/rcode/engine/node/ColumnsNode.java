/*
 * Lays children out in a grid whose column count is read from the columns attribute.
 */
package ndt.rcode.engine.node;

import ndt.rcode.engine.layout.GridLayout;
import ndt.rcode.xml.XmlNode;

// <columns columns=""/>
public class ColumnsNode extends GridLayout {
	public ColumnsNode(XmlNode attr){
		setColumns(attr.getInt("columns"));
	}
}
