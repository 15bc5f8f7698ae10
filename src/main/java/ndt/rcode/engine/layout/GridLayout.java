/*
 * Arranges children in rows of equal-width columns, filling left to right and starting a new row
 * after every columns-th child. layout() runs after inflate, loadLayout, addChild and onCreate, so
 * positions follow changes to the children. setColumns alone does not re-run it.
 */
package ndt.rcode.engine.layout;

import ndt.rcode.core.Element;
import ndt.rcode.engine.style.Margin;
import ndt.rcode.engine.widget.AudioNode;
import ndt.rcode.xml.XmlNode;

public class GridLayout extends AudioNode {
	
	/**
	 * Must be a positive count before layout() runs, since the width is divided by it.
	 */
	private int columns;
	private boolean needsLayout = false;
	
	public GridLayout() {
		this.setTagName("GridLayout");
	}
	
	public void layout() {
		int childCount = children.size();
		// Integer division: width 310 with 3 columns gives 103-pixel columns.
		int columnWidth = getWidthInt() / columns;
		
		int xTracker = 0;
		int yTracker = 0;
		int columnTracker = 0;
		int childHeight = 0;
        
		for (int i = 0; i < childCount; i++) {
			Element child = childAt(i);
		
			Margin margin = null;
			if (child.getNormalStyle() != null) {
				margin = child.getNormalStyle().getMargin();
			}

            if (margin != null) {
                child.setX(xTracker + margin.getLeft());
                child.setY(yTracker + margin.getTop());
                
                // The next cell starts one column width plus this child's right margin further on;
                // the left margin only offsets the child inside its cell.
                xTracker += margin.getRight() + columnWidth;
                
                int heightWithMargin = child.getHeightInt() + margin.getTop();
                // Row height is the tallest child plus its top and bottom margins; height 40, top
                // 5 and bottom 5 give 50.
                childHeight = Math.max(childHeight, heightWithMargin + margin.getBottom());
            } else {
                child.setX(xTracker);
                child.setY(yTracker);
                
                xTracker += columnWidth;
                
                childHeight = Math.max(childHeight, child.getHeightInt());
            }
            
            columnTracker++;
            
            // When the row is full, y moves down by the tallest cell and x and the running height
            // reset. A partial last row never adds its height.
            if (columnTracker == columns) {
            	yTracker += childHeight;
				
            	xTracker = 0;
            	columnTracker = 0;
            	childHeight = 0;
            }
        }
	}

	@Override
	public synchronized void loadLayout(String layoutName) {
		super.loadLayout(layoutName);
		layout();
	}	

	@Override
	public synchronized void inflate(XmlNode n) {
		super.inflate(n);

		layout();
	}
	
	public void setColumns(int columns) {
		this.columns = columns;
	}
	
	@Override
	public synchronized void addChild(Element view) {
		super.addChild(view);
		layout();
	}
	
	@Override
	protected void onCreate() {
		super.onCreate();
		layout();
	}
}
