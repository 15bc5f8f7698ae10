/*
 * Plays a frame sequence by loading one bitmap at a time. frames holds TextLabels whose text is an
 * asset path. Once the interval has passed since the last load and no load is running, tick starts
 * a background thread. run then loads the next path in the cycle and stores it in frame for
 * drawChildren. The decoding flag keeps a single load in flight.
 */
package ndt.rcode.engine.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Stack;
import java.util.Vector;

import ndt.rcode.asset.AssetLoader;
import ndt.rcode.core.Group;
import ndt.rcode.input.TextLabel;

public class VideoFrame extends Group implements Runnable {

private Vector frames=new Stack();
private Bitmap frame;
private int frameIndex=0;
private int frameCount=0;
private int frameIntervalMs=60;
private long lastUpdate=0;
private boolean decoding=false;
private int columns=0;
private int rows=0;


public int getFrameCount() {
    return frameCount;
}

@Override
public void tick(long time) {
	super.tick(time);
	
	
	if ((decoding==false)&((time-lastUpdate)>frameIntervalMs)) {
	    // set here, so that later ticks see it before the thread runs
	    decoding=true;
	    new Thread(this).start();
	}
	
}

@Override
public void drawChildren(Canvas c) {
super.drawChildren(c);

if (frame!=null) {
	c.drawBitmap(frame, 0,0, null);
}
}


public synchronized boolean addFrame(TextLabel label) {
  return frames.add(label);
}

public void setColumns(int columns) {
	this.columns = columns;
}

public void setRows(int rows) {
	this.rows = rows;
}

public void setFrameCount(int frameCount) {
	this.frameCount = frameCount;
}

@Override
	public Rect getBounds() {
		return super.getBounds();
	}

// loads the next frame on a background thread
@Override
public void run() {
	// The index wraps by the set frameCount, not by the list size, e.g. with 3 frames it loads 0,
	// 1, 2, 0.
	TextLabel textLabel=(TextLabel) frames.get((frameIndex++)%frameCount);
	frame=AssetLoader.loadBitmap(textLabel.getText());
	lastUpdate=System.currentTimeMillis();
	decoding=false;
}

@Override
public String getTagName() {
	return "VideoFrame";
}



}
