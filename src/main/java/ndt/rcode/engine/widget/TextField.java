package ndt.rcode.engine.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

import ndt.rcode.core.Element;
import ndt.rcode.engine.Document;
import ndt.rcode.engine.GameActivity;
import ndt.rcode.engine.events.ActionListener;
import ndt.rcode.engine.events.BoolListener;
import ndt.rcode.engine.events.CodeListener;
import ndt.rcode.engine.events.CodedValue;
import ndt.rcode.engine.events.DispatchBase;
import ndt.rcode.engine.node.KeyBoard;
import ndt.rcode.input.TouchEvent;

public class TextField extends TextBlock implements ActionListener,CodeListener,BoolListener {

private static Paint cursorPaint;
private boolean focused=false;
private String keyboardPath="/Keyboard.path";
private int cursorPos=0;
private CodeListener keyListener;
private long _blinkStart=System.currentTimeMillis();
private long _blinkInterval=500;
private int maxLength=0;
private ActionListener touchListener;
private BoolListener interactiveListener;
private boolean active=false;
static {
	cursorPaint=new Paint(); 
	cursorPaint.setColor(Color.BLACK);
}


/**
 * The cursor defaults to the end of the text. Character i is hit by the span from its left edge to
 * the next character's left edge; the first span is widened to start at 0.
 */
private void updateCursor(float x,float y) {
	cursorPos=getText().length();
	for (int i=0;i<getText().length();i++) {
		float minx=getCursorX(i)-this.getX();
		float maxx=getCursorX(i+1)-this.getX();
		Rect rect=new Rect(
				i==0?0:(int)minx,
				0, 
				(int)maxx,
				(int)super.getHeight());
		if (rect.contains((int)x,(int)y)) {
			cursorPos=i;
			break;
		}
	}
}

private void handleKey(int keyCode,CodedValue codedValue) {
 switch(keyCode) {
 case 46:
	 // clears the whole field and puts the cursor back at its start
	 setText(null);
	 break;
 case 8:
	 // backspace
	 deleteChar(keyCode);
	 break;
 default: 
	 // Insertion is allowed while the length is below maxLength.
	 if (getText().length()<maxLength)
		insertChar(keyCode, codedValue);
 }
}

private void deleteChar(int keyCode) {
	if (getText()!=null&"".equals(getText())==false) {
	StringBuffer buffer=new StringBuffer(getText());
	// The character before the cursor, if any, is removed and the cursor moves back onto its
	// position.
	if (cursorPos>0)
		buffer.deleteCharAt(--cursorPos);
	setText(buffer.toString());
	}
else {
	setText("");
}
}

private void insertChar(int keyCode,CodedValue codedValue) {
	// Codes below space are ignored; the cursor moves past the inserted character.
	if (keyCode>='\u0020') {
		StringBuffer buffer=new StringBuffer(getText());
		buffer.insert(cursorPos++,(char)codedValue.getCode());
		setText(buffer.toString());
	}
}

private void setKeyboardVisible(boolean val) {
	Document doc=GameActivity.getInstance().getDocument();
	
	if (val) {
	// A keyboard is created only when no scene is showing, so repeated touches do not stack
	// keyboards.
	if (doc.getScene()==null) {
	doc.setScene(new KeyBoard(keyboardPath));
	}
	}
	else {
	doc.setScene(null);
	}
	
}


@Override
public String getText() {
// Never returns null, so the length and substring calls in this class need no null checks.
return super.getText()==null?"":super.getText();
}
	
@Override
public void onCodeEnter(int keyCode, CodedValue codedValue) {
	if (keyListener!=null)
		keyListener.onCodeEnter(keyCode, codedValue);
}

@Override
public BoolListener getStateListener() {
	return this;
}

@Override
public CodeListener getCodeListener() {
	return this;
}

@Override
public void tick(long dt) {
	super.tick(dt);
}

@Override
public ActionListener getActionListener() {
	return this;
}

@Override
public void drawChildren(Canvas c) {
	try {
	// REPLACE drops any earlier clip so text and cursor are cut to the field's own box; the canvas
	// is already moved to the field.
	c.clipRect(new Rect(
			0, 
			0,
			(int)getWidth(),
			(int)getHeight()),Region.Op.REPLACE);
	
	// the text moves the canvas down a line per line drawn; the cursor is drawn from the field's top
	c.save();
	super.drawChildren(c);
	c.restore();
	}catch(Exception ex){}
	
	if (isFocused()) {
		// cursor stays visible for the first interval, then shows in the last 200 ms of each interval
		if ((((System.currentTimeMillis()-_blinkStart)<_blinkInterval)|((System.currentTimeMillis()-_blinkStart)%_blinkInterval)>(_blinkInterval-200))) {
			float px=getCursorX(cursorPos)-getX();
			c.drawLine(px,3,px,getHeightInt()-3,cursorPaint);
		}
	}	
}

@Override
public  void onAction(Element el, TouchEvent e) {
// Focus, keyboard and cursor changes happen only while dispatch is enabled; the touch listener is
// called either way.
if (DispatchBase.isEnabled()==true) {
	setKeyboardVisible(true);
	if (!isFocused())
		setFocus(true);
	updateCursor(e.getX()-getX(),e.getY()-getY());
}

if (touchListener!=null) {
	touchListener.onAction(el, e);
}

}

@Override
public void onToggle(Element element, boolean value) {
	
	if (interactiveListener!=null)
		interactiveListener.onToggle(element, value);
	
	// Losing the state hides the keyboard; gaining it takes focus.
	if (value==false)
		setKeyboardVisible(false);
	else
		setFocus(true);
}

@Override
public void setActionListener(ActionListener listener) {
	touchListener=listener;
	
}

/**
 * Returns an absolute x: field x, plus the width of the text before index, plus left padding.
 * index must be within 0..text length.
 */
public float getCursorX(int index) {
 float px=getX();
 if (getText().length()>0)	 
	 px+=measureText(getText().substring(0, index));
 if (findPadding()!=null)
		px+=findPadding().getLeft();
 // a field whose alignment was never set is left aligned, as TextBlock draws it
 if (getAlign()==null||getAlign().equals("left")) {
	 if (findPadding()!=null)
		 px+=(getWidth()-super.getWidth()-findPadding().getLeft())/2;
	 else
	 px+=(getWidth()-super.getWidth())/2;
 }
	 
 return px;
}


@Override
public void refreshChildren() {
	super.refreshChildren();
	setKeyboardVisible(false);
}

public void setMaxLength(int length) {
	maxLength=length;
}

@Override
public void onCodeExit(int keyCode, CodedValue codedValue) {
if (isFocused())
	handleKey(keyCode, codedValue);
if (keyListener!=null)
	keyListener.onCodeExit(keyCode, codedValue);
}


@Override
public void setText(String text) {
	if (text==null) {
		text="";
		// A null text resets the cursor to the start of the empty field.
		cursorPos=0;
	}
	
	super.setText(text);
	}

@Override
public String getTagName() {
	return "TextField";
}


}
