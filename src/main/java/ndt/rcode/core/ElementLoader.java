/*
 * Copies an XML node's declarations onto an element: tag name, id, typed variables from a "vars"
 * child, position and size, normal and focus styles, and the visible, enable and pause flags.
 * applyVar turns each variable entry into a property whose value type is chosen by the entry's
 * tag. Styles come from the node's own attribute, or else from Document.objectCache looked up by
 * id, then class, then tag name.
 */
package ndt.rcode.core;

import ndt.rcode.sound.SoundPlayer;
import ndt.rcode.sound.SoundPool;
import ndt.rcode.engine.Document;
import ndt.rcode.engine.style.Box;
import ndt.rcode.engine.style.Style;
import ndt.rcode.xml.XmlNode;

public class ElementLoader {
public final static void applyAttributes(Element el, XmlNode source){

    // Set first because the last style fallback looks up the cache by tag name.
    el.setTagName(source.getName());
    if(source.hasAttribute("id"))
        el.setId(source.getAttribute("id"));

    /**
     * Internalize variables declared
     */
    XmlNode vars = source.getChild("vars");
    if(vars != null){
        for(int tmp=0,size = vars.getChildCount();tmp<size;tmp++){
            XmlNode marked  =vars.getChildAt(tmp);
            // Each variable is applied on its own; a failing one is skipped inside applyVar and
            // the loop goes on.
            applyVar(el, marked);

        }
    }
    /**
     * position
     */
    if(source.hasAttribute("x"))
        el.setX(source.getFloat("x"));
    if(source.hasAttribute("y"))
        el.setY(source.getFloat("y"));
    if(source.hasAttribute("width"))
        el.setWidth(source.getFloat("width"));
    if(source.hasAttribute("height"))
        el.setHeight(source.getFloat("height"));
    /**
     * Styles
     */


    if (source.hasAttribute("style"))
        el.setNormalStyle(new Style(source.getAttribute("style")));
    else if (el.getId() != null && Document.objectCache.containsKey("#" + el.getId()) ) {
        // The id match is printed to standard output before it is applied.
        System.out.println(Document.objectCache.get("#" + el.getId()));
        // Cast to Box; a cache entry of another type throws ClassCastException, which this method
        // does not catch.
        el.setNormalStyle((Box) Document.objectCache.get("#" + el.getId()));
    }

    else if(source.hasAttribute("class") && Document.objectCache.containsKey("." + source.getAttribute("class")))
        el.setNormalStyle((Box) Document.objectCache.get("." + source.getAttribute("class")));
    else if(Document.objectCache.containsKey(el.getTagName()))
        el.setNormalStyle((Box) Document.objectCache.get(el.getTagName()));

    // Same order as the normal style with a ":focus" suffix: id "ok" checks "#ok:focus", class
    // "btn" checks ".btn:focus", tag Text checks "Text:focus". With no match the focus style is
    // left as it was.
    if (source.hasAttribute("focus"))
        el.setFocusStyle(new Style(source.getAttribute("focus")));
    else if (el.getId() != null && Document.objectCache.containsKey("#" + el.getId() + ":focus") )
        el.setFocusStyle((Box) Document.objectCache.get("#" + el.getId() + ":focus"));

    else if(source.hasAttribute("class") && Document.objectCache.containsKey("." + source.getAttribute("class") + ":focus"))
        el.setFocusStyle((Box) Document.objectCache.get("." + source.getAttribute("class") + ":focus"));
    else if(Document.objectCache.containsKey(el.getTagName() +":focus"))
        el.setFocusStyle((Box) Document.objectCache.get(el.getTagName() +":focus"));

    // A missing visible, enable or pause attribute resets the flag to true, true or false instead
    // of keeping its earlier value.
    if (source.hasAttribute("visible"))
        el.setVisible (source.getBoolean("visible"));
    else
        el.setVisible(true);
    if (source.hasAttribute("enable"))
        el.setEnabled ( source.getBoolean("enable"));
    else
        el.setEnabled(true);
    // Element's override also runs onPause or onResume over whatever children the element holds at
    // this point.
    if (source.hasAttribute("pause"))
        el.setPaused( source.getBoolean("pause"));
    else
        el.setPaused(false);

}

/**
 * The entry's tag picks the value type and its "name" attribute becomes the property key; an
 * unknown tag stores nothing.
 */
public final static void applyVar(Element el ,XmlNode node) {

    // Any exception while reading or converting a value is swallowed, so that variable is missing
    // and no error is reported.
    try{
        if(node.isNamed("str")){
            el.putProperty(node.getAttribute("name"),node.getAttribute("value"));
        }else if(node.isNamed("int")){
            el.putProperty(node.getAttribute("name"),node.getInt("value"));

        }else if(node.isNamed("ints")){
            el.putProperty(node.getAttribute("name"),node.getIntArray("value"));

        }else if(node.isNamed("float")){
            el.putProperty(node.getAttribute("name"),node.getFloat("value"));

        }else if(node.isNamed("floats")){
            el.putProperty(node.getAttribute("name"),node.getFloatArray("value"));

        }else if(node.isNamed("image")){
            el.putProperty(node.getAttribute("name"),node.getBitmap("value"));

        }else if(node.isNamed("stream")){
            el.putProperty(node.getAttribute("name"),node.getStream("value"));

        }else if(node.isNamed("boolean")){
            // Boxed through the shared constants because putProperty takes an Object.
            el.putProperty(node.getAttribute("name"),node.getBoolean("value") ? Boolean.TRUE : Boolean.FALSE);

        }else if(node.isNamed("domes")){
            // "domes" stores the entry node itself, while "dome" below stores only its first
            // child.
            el.putProperty(node.getAttribute("name"),node);

        }else if(node.isNamed("dome")){
            el.putProperty(node.getAttribute("name"),node.getChildAt(0));

        }else if(node.isNamed("audio")){
            el.putProperty(node.getAttribute("name"),new SoundPlayer(node.getAttribute("value")));

        }else if(node.isNamed("audios")){
            // The pool is built from the integer "size" attribute and the "value" attribute.
            el.putProperty(node.getAttribute("name"),new SoundPool(node.getInt("size"),node.getAttribute("value")));

        }
    }catch(Exception e) {

    }
}
}
