/*
 * Turns one parsed XML node into an element tree. create builds the element that matches the
 * node's tag, applies its declared attributes through ElementLoader, then hands each entry under
 * the node's "draws" child to the new element's inflate. inflate can call back into create for
 * nested nodes, so the tree is built depth first, and onCreate runs on each element only after its
 * whole subtree is attached.
 */
package ndt.rcode.core;

import ndt.rcode.engine.node.Actor;
import ndt.rcode.engine.node.AnimationTimeline;
import ndt.rcode.engine.node.ClipRect;
import ndt.rcode.engine.node.ColumnsNode;
import ndt.rcode.engine.node.DrawNode;
import ndt.rcode.engine.node.FrameFlush;
import ndt.rcode.engine.node.Hyperlink;
import ndt.rcode.engine.node.ImageIcon;
import ndt.rcode.engine.node.Layer;
import ndt.rcode.engine.node.Layout;
import ndt.rcode.engine.node.Popup;
import ndt.rcode.engine.node.SvgImage;
import ndt.rcode.engine.node.Sprite;
import ndt.rcode.engine.node.Text;
import ndt.rcode.engine.node.TextInput;
import ndt.rcode.engine.node.TileMap;
import ndt.rcode.xml.XmlNode;

public class ElementFactory {
public static final  Element create(XmlNode node) {

    // An unknown tag gives null, which is handed back with no attributes applied.
    Element ret = createByTag(node);
    if (ret == null) return null;
    // Id, vars, position, size, styles and the visible, enable and pause flags are all set before
    // any child is built.
    ElementLoader.applyAttributes(ret, node);

    /**
     * Create and attach children
     */
    XmlNode kids = node.getChild("draws");


    // A node with no "draws" child gives an element with no children.
    if(kids != null){

        for(int ptr=0,size=kids.getChildCount();ptr<size;ptr++){
            XmlNode child = kids.getChildAt(ptr);
            // inflate either loads the layout named by an "include" node's src into ret or creates
            // a child and adds it, which sets ret as the child's parent.
            ret.inflate(child);
        } 
    }
    // Called last, once attributes and all children are in place; Element's default does nothing.
    ret.onCreate();
    return ret;
}
private static final Element createByTag(XmlNode node) {

    // Typed as Group, so every class listed must be a Group; a tag matching no branch leaves null.
    // Tag and class names differ in places, e.g. "TextField" gives a TextInput and "GridLayout" a
    // ColumnsNode.
    Group ret = null;
    /**
     * create element for the tag of the node
     */
    if(node.isNamed("ImageIcon") ){
        ret = new ImageIcon(node);
    }
    else if(node.isNamed("Layer"))
        ret = new Layer(node);
    else if(node.isNamed("Text") )
        ret = new Text(node);
    else if(node.isNamed("Sprite") )
        ret = new Sprite(node);
    else if(node.isNamed("Actor") )
        ret = new Actor(node);
    else if(node.isNamed("TextField") )
        ret = new TextInput(node);
    else if(node.isNamed("Animation") )
        ret = new AnimationTimeline(node);
    else if(node.isNamed("FrameFlush") )
        ret = new FrameFlush(node);
    else if(node.isNamed("ClipRect") )
        ret = new ClipRect(node);
    else if(node.isNamed("Hyperlink") )
        ret = new Hyperlink(node);
    else if(node.isNamed("VideoFrame") )
        ret = new TileMap(node);
    else if(node.isNamed("Popup") )
        ret = new Popup(node);
    else if(node.isNamed("Draw") )
        ret = new DrawNode(node);
    else if(node.isNamed("SVG") )
    	ret = new SvgImage(node);
    else if(node.isNamed("Layout"))
        ret = new Layout(node);
    else if(node.isNamed("GridLayout"))
        ret = new ColumnsNode(node);
    return ret;
}
}
