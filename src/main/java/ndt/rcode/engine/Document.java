/*
 * Builds a drawable root group from an XML description and carries the overlay scene and the
 * caches that assets load into. The uri constructor reads width, height and background from the
 * root node, loads the styles, applies each optional var and inflates each draws child. While a
 * scene is set, it is ticked before the children, drawn over them, and given the touches that land
 * inside its bounds when it is enabled and unpaused. show updates the enabled updatable
 * descendants and then makes this the canvas document.
 */
package ndt.rcode.engine;

import android.graphics.Canvas;
import android.graphics.Color;

import java.util.Hashtable;
import java.util.Vector;

import ndt.rcode.asset.AssetLoader;
import ndt.rcode.core.Element;
import ndt.rcode.core.ElementLoader;
import ndt.rcode.core.Group;
import ndt.rcode.engine.state.Updatable;
import ndt.rcode.engine.events.DispatchBase;
import ndt.rcode.engine.events.GlobalFlag;
import ndt.rcode.engine.style.Style;
import ndt.rcode.engine.widget.CodeNode;
import ndt.rcode.xml.TreeParser;
import ndt.rcode.xml.XmlNode;
import ndt.rcode.input.TouchEvent;

public class Document extends Group {

	/**
	 * Static, so it is shared by every Document and by AssetLoader.loadBitmap; reset clears it, so
	 * building a new Document drops the previous one's bitmaps.
	 */
	public static final Hashtable imageCache = new Hashtable();
	public static final Hashtable objectCache = new Hashtable();
	private CodeNode scene;
	private boolean blocked = false;
	/**
	 * Black, kept when the XML root has no background attribute.
	 */
	private int backgroundColor = Color.parseColor("#000000");

	private void clearObjectCache() {
		objectCache.clear();
	}

	private final void runBackAction() {
		// GlobalFlag stays on only while the children refresh and the update listener runs.
		GlobalFlag.setEnabled(true);
		refreshChildren();

		if (getUpdateListener() != null) {
			getUpdateListener().onAdded(this);
		}

		GlobalFlag.setEnabled(false);
	}

	private void clearImageCache() {
		imageCache.clear();
	}

	public void reset() {
		clearImageCache();
		clearObjectCache();
	}

	public Document() {
		reset();
	}

	public Document(String uri) {
		reset();
		
		// A null stream from open is passed straight to the parser.
		XmlNode node = TreeParser.parse(AssetLoader.open(uri), "utf-8");		
		
		setWidth(node.getInt("width"));
		setHeight(node.getInt("height"));
		setBackgroundColor(node.getAttribute("background") == null ? backgroundColor : Color.parseColor(node.getAttribute("background")));

		Style.loadStyles(node.getChild("styles"));

		
		XmlNode vars = node.getChild("vars");

		if (vars != null) {
			int count = vars.getChildCount();

			for (int i = 0; i < count; i++) {
				ElementLoader.applyVar(this, vars.getChildAt(i));
			}
		}

		
		// The vars child may be absent, but the draws child must be present.
		XmlNode draws = node.getChild("draws");

		int count = draws.getChildCount();

		for (int i = 0; i < count; i++) {
			inflate(draws.getChildAt(i));
		}		

	}

	public CodeNode getScene() {
		return scene;
	}

	public void show() {
		Vector children = new Vector();
		
		collectDescendants(children);

		for (int i = 0; i < children.size(); i++) {
			// Since & does not short-circuit, the Element cast runs for every descendant, so each
			// one must be an Element.
			boolean update = children.elementAt(i) instanceof Updatable;
			boolean enabled = update & ((Element) children.elementAt(i))
					.isEnabled();
			if (enabled) {
				((Updatable) children.elementAt(i)).update();
			}
		}

		// RcodeCanvas.setDocumentView then resizes its buffer to this document's width and height.
		GameActivity.getInstance().setDocument(this);
	}

	public void resume() {

	}

	public void onBack() {
		if (scene != null) {
			// An active scene is closed by making its tree visible and clearing the scene;
			// otherwise back runs the document's own back action.
			if (scene.isActive()) {
				scene.setVisibleTree(true);
				setScene(null);
			} else {
				runBackAction();
			}
		} else {
			runBackAction();
		}
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void pause() {

	}

	@Override
	public void tick(long timeBase) {

		// The scene is ticked first, then the tick listener, then the children.
		if (scene != null) {
			boolean enabled = scene.isEnabled();
			boolean paused = scene.isPaused();
			if (!paused & enabled) {
				scene.tick(timeBase);
			}
		}

		if (getTickListener() != null) {
			getTickListener().onFrame(this, timeBase);
		}

		super.tick(timeBase);
	}

	@Override
	public void drawChildren(Canvas canvas) {
		// The scene is drawn last, so it appears above the children.
		super.drawChildren(canvas);
		if (scene != null) {
			if (scene.isEnabled() & scene.isVisible()) {
				scene.drawChildren(canvas);
			}
		}
	}

	@Override
	public void onTouch(TouchEvent event) {
		// A touch at (10, 10) with scene bounds (0, 0, 100, 100), scene enabled and unpaused, goes
		// to the scene alone; otherwise the children get it.
		DispatchBase.setEnabled(true);
		if (scene != null) {
			boolean touchScene = scene.getBounds().contains((int) event.getX(), (int) event
					.getY());
			
			boolean enabled = scene.isEnabled();
			
			touchScene &= enabled;

			boolean paused = scene.isPaused();
			touchScene &= !paused;

			if (touchScene) {
				scene.onTouch(event);
			} else {
				super.onTouch(event);
			}
		} else {
			super.onTouch(event);
		}
		
		DispatchBase.setEnabled(false);

	}

	public void setScene(CodeNode scene) {
		this.scene = scene;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

}
