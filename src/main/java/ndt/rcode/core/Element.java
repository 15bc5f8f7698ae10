package ndt.rcode.core;

import java.util.Hashtable;
import java.util.Vector;

import ndt.rcode.asset.AssetLoader;
import ndt.rcode.engine.events.TransitionListener;
import ndt.rcode.engine.style.Padding;
import ndt.rcode.xml.TreeParser;
import ndt.rcode.xml.XmlNode;

/**
 Base of all nodes that hold child elements
 */
public abstract class Element extends Visual {

	/**
	 * Paused or disabled elements are skipped, and the listener runs before the element's own
	 * tick.
	 */
	private void tickNode(Element el, long timeBase) {
		boolean enabled = el.isEnabled() ;
		if (el.isPaused() | ! enabled) {
			return;
		}
		if (el.getTickListener() != null)
			el.getTickListener().onFrame(el, timeBase);
		el.tick(timeBase);

	}

	/**
	 * Child Elements of this super Element.
	 *
	 */
	protected ChildList children = new ChildList(this);


	/**
	 * Parent of this element
	 */
	protected Element parent = null;

	/**
	 * Get child Element at location index
	 * @param index
	 * @return
	 */
	public Element childAt(int index){
		Element item = null;
		try{

			item = children.get(index);

		}catch(Exception e){

		}
		return item;
	}

	/**
	 * Call this to step this node
	 * @param timeBase
	 */
	public void tick(long timeBase){
			int size = children.size();
			// Walks the children last to first; exceptions from a child's tick are swallowed.
			for(int tmp=size-1 ;tmp>=0;tmp--){
				Element el = null;
				try {
					el = children.get(tmp);
					tickNode(el,timeBase);
				} catch (Exception e) {
				}
								

			}

	}
	/**
	* Create visual elements in hierarchy from xml resource 
	* @param layoutSrc
	*/
	public synchronized void loadLayout(String layoutSrc) {
		  // Every direct child of the layout's "draws" element is inflated. An "include" child
		  // recurses through loadLayout with its src.
		  XmlNode root = TreeParser.parse(AssetLoader.open(layoutSrc), "utf-8").getChild("draws");
		  int len = root.getChildCount();
	        for(int tmp=0;tmp<len;++tmp){
	            XmlNode node =root.getChildAt(tmp);
	           inflate(node);
	        }
        

	}
	public void notifyListener(String msg, Element parent, Object data) {
		if(parent.getEventListener() != null)
			parent.getEventListener().onTransition(msg,parent, this, data);
	}

	Hashtable listeners ;
	/**
	 * The first registration installs an EventRelay as the event listener. A later put for the
	 * same message replaces the earlier listener.
	 */
	public void putListener(String msg,TransitionListener l){
		if(listeners == null){

			listeners = new Hashtable();
			setEventListener(new EventRelay(this));
		}
		listeners.put(msg,l);
	}
	
	/**
	 * Place descendants in provided vector
	 * @param collected
	 */
	public void collectDescendants(Vector collected){
		int size = children.size();
		for(int tmp=0;tmp< size ;tmp++){
			Element target = children.get(tmp);
			collected.addElement(target);
			target.collectDescendants(collected);

		}
	}
	/**
	 * Create drawable child Elements of this
	 * @param node
	 */
	public synchronized void inflate(XmlNode node)  {
		if(node.isNamed("include")){
			loadLayout(node.getAttribute("src"));
 		}else{
			// An unknown tag makes no element.
			Element child = ElementFactory.create(node);
			if(child != null) addChild(child);
		}
	}


	
	/**
	 Call this to halt ticking, refreshing and touch dispatching
	 in this Element
	 @param pause
	 */
	@Override
	public void setPaused(boolean pause) {
		super.setPaused(pause);
		if(pause){
			onPause();
		}else onResume();
	}
	 /**
	 * Set parent of this
	 * @param parent
	 */
	public void setParent(Element parent){
		this.parent = parent;
	}
	/**
	* Fetch child element with id of provided id
	* @param id
	* @return
	*/
	public  Element findById(String id){

		// Searches direct children only, not deeper descendants, and throws PathException instead
		// of returning null.
		int size = children.size();
		for(int tmp = 0 ;tmp<size;tmp++){
			 if(children.itemAt(tmp).matchesId(id)){
				return children.itemAt(tmp);
			 }
		}
		throw new PathException("Not found Element By Id: "+id);


	}
/** 
 * Add child to this
 * @param child
 */
public synchronized  void addChild(Element child){
	children.add(child);
}
	/**
	 * Passes the flag down the tree and detaches this from its parent
	 * @param visible
	 */
	public void setVisibleTree(boolean visible){
		int size = children.size();
		// Last to first, as each child removes itself from this list.
		for(int tmp=size-1;tmp>=0;tmp--){
			try {
				children.get(tmp).setVisibleTree(visible);
			} catch (Exception e) {
			}
		}
		if(getParent() != null){
			getParent().removeChild(this);
		}
	}
	/**
	 * Locate descendant by path provided. The path to be followed here 
	 * is a unix like path for eg: '/Store/panel[0]/Page1/btnSub'
	 * @param path
	 * @return
	 */
	public Element findByPath(String path) {
		Element match = this;
		if(path.equals("/")) return match;
		// "/@..." paths take the id from index 5 up to "]". For example, "/[@id=btn]/x" yields
		// "btn", then the rest "/x" is resolved from that child.
		if(path.indexOf("/") == 0){
			int pos = path.indexOf("/");
			try{
				String sub = path.substring(pos +1);

				/**
				 * If path points to an identifier then find first by identifier then by path
				 */
				if(sub.indexOf("@") == 1){
					int stop = sub.indexOf("]");
					String id = sub.substring(5, stop);
					match= findById(id).findByPath(sub.substring(sub.indexOf("]")+1));
				}
				/**
				 * If path points to nominal taged element find by index of that tag.
				 * For eg: path = item[3] -> vector of all tags {item} -> return itemAt(3)
				 */
				else if(sub.indexOf("[") > 1){
					String nominal = sub.substring(0, sub.indexOf("["));
					int index = Integer.parseInt(sub.substring(sub.indexOf("[")+1,sub.indexOf("]",sub.indexOf("["))));
	                match= childrenNamed(nominal).itemAt(index).findByPath(sub.substring(sub.indexOf("]")+1));
				}
				else{
					match=(childAt(Integer.parseInt(sub.substring(sub.indexOf("[")+1,sub.indexOf("]")))).findByPath(sub.substring(sub.indexOf("]")+1)));
				}
			}catch(Exception e)  {
				 throw new PathException("No element by path: "+path+" ex: "+e.getMessage()) ;
			}
		}else if(path.startsWith("..")){
			// ".." resolves from the parent. Paths with no leading "/" or ".." return this element
			// unchanged.
			int succ=2;
			if(path.substring(succ).startsWith("/..")){
				succ++;
				match = getParent().findByPath(path.substring(succ));
			}
			else match = getParent().findByPath(path.substring(succ));
		}

		return match;
		
	}

	/**
	 * Remove child from this
	 * @param child
	 * @return
	 */
	public synchronized  boolean removeChild(Element child){
		return children.remove(child);
	}

	/**
	 * Fetch parent of this,if any
	 * @return
	 */
	public Element getParent() {return parent;}
	private Hashtable bindings = new Hashtable();


	/**
	 * Subset children matching name
	 * @param name
	 * @return
	 */
	public ChildList childrenNamed(String name) {
	// Returns null if any child's tag name is null. The returned list has no owner, so adding to
	// it leaves the parents unchanged.
	ChildList matched = null;
	try{
		matched = new ChildList(null);
	
		for(int tmp=0;tmp<children.size();tmp++){
			if(children.get(tmp).getTagName().equals(name)){
				matched.add(children.get(tmp));
			}
		}
	}catch(Exception e){return null;}
	return matched;
	}
	 
	protected void onCreate(){}
	
	/**
	 * Padding of the style currently in use, focus style first when focused
	 * @return
	 */
	public  Padding findPadding() 
	{
		Padding padding = null;
		if(isFocused())
        {
            if(getFocusStyle() != null){
            	if(getFocusStyle().getPadding() != null)
            		padding = getFocusStyle().getPadding();	
            	else if(getNormalStyle() != null && getNormalStyle().getPadding() != null)
            		padding = getNormalStyle().getPadding();
            }
            else if (getNormalStyle() != null && getNormalStyle().getPadding() != null)
            	padding = getNormalStyle().getPadding();
             
        }
        else if(getNormalStyle() != null && getNormalStyle().getPadding() != null)
        {
        	padding = getNormalStyle().getPadding();
        }
		return padding;
	}
	/**
	 * Sub elements of this
	 * @return
	 */
	public ChildList getChildren() {
		return this.children;
	}
	
	protected void onResume() {
		
		int size = children.size();
		for(int tmp = 0 ;tmp< size ;tmp++){
			Element child = children.get(tmp);
				child.onResume();
		}
	}
	protected void onPause() {
		
		int size = children.size();
		for(int tmp = 0 ;tmp< size ;tmp++){
			Element child = children.get(tmp);
				child.onPause();
		}
	}
	@Override
	public float getX(){
		
		// Absolute coordinates add the local offset to the parent's absolute position, applied
		// recursively up the tree.
		return parent != null ? super.getLocalX()+parent.getX(): super.getX();
	}
	@Override
	public float getY(){
		return parent != null ? super.getLocalY() + parent.getY(): super.getY();
	}
}
