/*
 * Renders the current Document into an off-screen bitmap of the document's size and stretches it
 * over the view. A thread ticks the document and posts an invalidate about every 20 ms unless
 * paused. onDraw then redraws the document into the buffer. Touches are divided by the scale so
 * they reach the document in its own units. The document, buffer and thread are static and shared.
 */
package ndt.rcode.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import ndt.rcode.input.TouchEvent;

public class RcodeCanvas extends View implements Runnable {

	/**
	 * The loop runs only while this field holds its own thread; stopThread clears the field so the
	 * loop exits after its frame, and startThread makes a new thread only when the field is null.
	 */
	private static volatile Thread thread = null;
	private static Document document = new SplashDocument();
	private static Bitmap buffer;
	private float scaleX = 1f;
	private float scaleY = 1f;

	private boolean paused = false;
	private RectF bounds;

	public void setDocumentAlert(Document document) {

	}
	
	public void setDocumentView(Document document){
		// A null document is ignored, and the current document is kept.
		if (document != null){
			RcodeCanvas.document = document;
			resize(getWidth(), getHeight());
		}
	}
	
	public Document getDocumentView() {
		return document;
	}
	
	private final void drawDocument() {
		Canvas canvas = new Canvas(buffer);
		canvas.drawColor(document.getBackgroundColor());
		document.drawChildren(canvas);
	}
	
	public void setPause(boolean paused) {
		this.paused = paused;
	}
	
	public void startThread() {
		if (thread == null) {
			thread = new Thread(this, "GameCanvas");
			thread.start();
		}
	}
	
	public void resize(float width, float height) {
		
		buffer = Bitmap.createBitmap(document.getWidthInt(), document
				.getHeightInt(), Bitmap.Config.ARGB_8888);
		
		bounds = new RectF(0, 0, width, height);		
		
		// Example: a 480-wide document on a 960-pixel view gives scaleX 2, so a touch at x 300
		// reaches the document at 150.
		this.scaleY = height / buffer.getHeight();
		this.scaleX = width / buffer.getWidth();		
	}
	
	public void stopThread() {
		thread = null;
	}
	
	public RcodeCanvas(Context context) {
		super(context);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {

		drawDocument();
		
		canvas.drawColor(Color.BLACK);

		canvas.drawBitmap(buffer, null, bounds, null);
		
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		resize(w, h);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		document
				.onTouch(new TouchEvent(event.getX() / scaleX, event.getY()
						/ scaleY, event.getAction()));
		return true;
	}
	
	@Override
	public void run() {
		Thread currentThread = Thread.currentThread();
		while (thread == currentThread) {
			
			long delta = System.currentTimeMillis();
			
			if (!paused){				
				// The tick runs on this thread, while drawing happens later on the UI thread
				// through postInvalidate.
				document.tick(System.currentTimeMillis());
				postInvalidate();
			}
			
			// Example: a tick that takes 5 ms leaves a 15 ms sleep, which caps the rate near 50
			// frames per second.
			delta = System.currentTimeMillis() - delta;
			
			// keep a frame period of at least 20 ms
			if (delta < 20){
				try{
					Thread.sleep(20 - delta);
				}catch (Exception e){}
			}			
			
		}
	}
}
