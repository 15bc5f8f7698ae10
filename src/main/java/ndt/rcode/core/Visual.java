package ndt.rcode.core;

import android.graphics.Rect;

import ndt.rcode.engine.events.ActionListener;
import ndt.rcode.engine.events.BoolListener;
import ndt.rcode.engine.events.CodeListener;
import ndt.rcode.engine.events.DispatchBase;
import ndt.rcode.engine.events.FrameListener;
import ndt.rcode.engine.events.Performer;
import ndt.rcode.engine.events.SelectListener;
import ndt.rcode.engine.events.TouchListener;
import ndt.rcode.engine.events.TransitionListener;
import ndt.rcode.engine.style.Box;
import ndt.rcode.xml.XmlNode;

/**
 * Base of all elements in this rendering engine.
 * Element is extended by all other defined Elements (or nodes)
 *
 */
public abstract class Visual {

	private String id;
	private String tagName;
	private float x,y,width,height;



	/**
	 * Normal state style. Drawn when the element is NOT focused
	 */
	private Box normalStyle;
	/**
	 * Focused style. If no focus style set then normal style is used instead
	 */
	private Box focusStyle;
	private Performer touchListener;
	private TransitionListener eventListener;
	private CodeListener codeListener;
	private ActionListener actionListener;
	
	
	/**
	 * Notified after the node has been refreshed
	 */
	private TouchListener updateListener;
	/**
	 * Method is called when focus is turned on. notifies recipient
	 */

	private SelectListener focusListener;
	/**
	 * Method is called when focus is toggled. notifies recipient
	 */

	private BoolListener stateListener;
	/**
	 * Called when clock has ticked in run loop
	 */
	private FrameListener tickListener;
	/**
	 * Indication is enabled for drawing in dispatcher
	 */
	private boolean visible = true;
	/**
	 * dispatch events or not.
	 */
	private boolean enabled = true;
	/*** indication is paused.*/
	private boolean paused = false;
	/**
	 * Indicate whether or not node has been pressed by device pointer
	 */
	private boolean pressed=false;
	/** 
	 *Turn on or off focused mode
	 */
	private boolean focused=false;
	/**
	 * Attributes of this
	 */
	protected Attributes attributes = new Attributes();
	/**
	 * Other extras belonging to this.
	 */
	protected ValueMap extras = new ValueMap();
 


	
	public float getWidth() {
		return this.width;
	}
	public int getWidthInt() {
		return (int) this.width;
	}
	public float getHeight() {
		return this.height;
	}
	public int getHeightInt() {
		return (int) this.height;
	}
	
	public boolean isVisible(){
		return visible;
	}
	public boolean isEnabled(){
		return enabled;
	}
	public boolean isPaused() {
		return paused;
	}
	
	public TouchListener getUpdateListener() {
		return updateListener;
	}
	public TransitionListener getEventListener() {
		return eventListener;
	}

	/**
	 Place this at horizontal location of this parent
	 @param x
	 */
	public void setX(float x) {
		this.x=x;
	}
	
	
	/**
	 * Move this by the provided offsets
	 * @param x 
	 * @param y 
	 */
	public void translate(float x, float y) {
		this.setX(this.x + x);
		this.setY(this.y + y);
	}

	/**
	 Set Attribute for this element
	 @param key
	 @param value
	 */
	public void putProperty(String key,Object value) {
		
		this.attributes.put(key, value);
		
	}

	public void setTickListener(FrameListener tick) {
		this.tickListener = tick;
	}

	/**
	 Sets the listener called when a press is released inside this element.
	 @param action
	 */
	public void setActionListener(ActionListener action) {
		this.actionListener = action;
	}

	public void setEventListener(TransitionListener event) {
		this.eventListener = event;
	}

	/**
	 Pause ticking, refreshing and touch dispatching of this element.
	 @param pause
	 */
	public void setPaused(boolean pause) {

		this.paused = pause;
	}

	public void setTouchListener(Performer touch) {
		this.touchListener = touch;
	}

	/**
	 Set normal state style
	 @param normal
	 */
	public void setNormalStyle(Box normal) {
		this.normalStyle = normal;


	}

	public void setY(float y) {

		this.y=y;
	}

	public void setFocusStyle(Box focus) {
		this.focusStyle = focus;
		
	}

	/**
	 Set pressed state of this element
	 @param pressed
	 */
	public void setPressed(boolean pressed) {

		this.pressed=pressed;
	}

	/**
	 Set width of this element
	 @param width
	 */
	public void setWidth(float width) {
		this.width=width;
	}

	public void setFocus(boolean b) {
		// Focus can be turned on only while DispatchBase.isEnabled() is true. Otherwise it is
		// always stored as false.
		this.focused = DispatchBase.isEnabled() & b;
	}

	/**
	 Set height of this element
	 @param height
	 */
	public void setHeight(float height) {
		this.height=height;
	}


	/**
	 * Check if this is the ID being searched for in hierarchy
	 * @param id
	 * @return
	 */
	public boolean matchesId(String id) {
		// Returns false when this element has no id.
		return this.id == null? false:this.id.equals(id);
	}

	/**
	 Turn on or off node
	 @param visible
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
		
	}

	/**
	 Identification for this element in hierarchy
	 @param id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 Turn on or off event dispatching for this element.
	 @param enable
	 */
	public void setEnabled(boolean enable) {
		this.enabled = enable;

	}
	

	/**
	 * Tag name is the name of the element
	 * @param name
	 */
	public void setTagName(String name) {
		this.tagName = name;
	}

	
	/**
	 * fetch object attribute for this element.
	 * @param key
	 * @return
	 */
	public Object getProperty(String key) {
		return attributes.get(key);
	}
	public XmlNode getNode(String key) {
		return (XmlNode) attributes.get(key);
	}
	public float getX() {
		
		return getLocalX();
	}
	/**
	 * Throws NullPointerException when the property is missing.
	 */
	public int getPropertyInt(String key) {
		return ((Integer)attributes.get(key)).intValue();
	}
	public float getY() {
		return getLocalY();
	}
	
	public String getId(){
		return id;
	}
	
	/**
	 * The bounds use absolute coordinates truncated to int. For example, x=10.7 and width=5.6 give
	 * a left of 10 and a right of 16.
	 */
	public Rect getBounds(){
		return new Rect((int) getX(),(int)getY(),(int) (getX() + getWidth()),(int)(getY() + getHeight()));
	}
	public Box getNormalStyle(){
		return normalStyle;
	}
	public Box getFocusStyle(){
		return focusStyle;
	}
	public FrameListener getTickListener() {
		return tickListener;
	}
	public BoolListener getStateListener() {
		return stateListener;
	}
	
	public SelectListener getFocusListener() {
		return focusListener;
	}
	public Performer getTouchListener() {
		return touchListener;
	}
	public CodeListener getCodeListener() {
		return codeListener;
	}
	
	public ActionListener getActionListener() {

		return actionListener;
	}
	public boolean isPressed() {
		return pressed;
	}
	
	public boolean isFocused() {
		return focused;
	}
	
	public String getTagName() {
		return tagName;
	}
	public float getLocalX() {
		return x;
	}
	public float getLocalY() {
		return y;
	}

}
