/*
 * Lays out and draws a block of text as a Group. Style settings go into a shared TextPaint.
 * layoutText wraps the text into lines that fit the fixed width minus padding and measures the
 * block, and drawChildren draws those lines one under another. Setting text, alignment or a style
 * runs layoutText again, so lines and layoutBounds follow the latest paint. A fixed width or
 * height set on the Group wins over the measured size. The widget is its own focus and state
 * listener and reapplies the focus or normal font on those events.
 */
package ndt.rcode.engine.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.Iterator;
import java.util.Stack;
import java.util.Vector;

import ndt.rcode.core.Element;
import ndt.rcode.core.Group;
import ndt.rcode.engine.events.BoolListener;
import ndt.rcode.engine.events.SelectListener;
import ndt.rcode.engine.style.Box;
import ndt.rcode.engine.style.Font;
import ndt.rcode.engine.style.Padding;

public class TextBlock extends Group implements SelectListener,BoolListener {

	/**
	 * Wrapped lines from the last layoutText, drawn in order by drawChildren.
	 */
	private Vector lines=new Stack();
	private int lineCount=0;
	private int lineSpacing=1;
	private int textSize=0;
	private int color=0;
	private int baseline=0;
	private String align;
	private String style;
	private String fontFamily;
	private final TextPaint paint=new TextPaint();
	private String text;
	/**
	 * Size of the wrapped block without padding; used for auto sizing and for vertical centering.
	 */
	private Rect layoutBounds=new Rect();

	/**
	 * Bounds of the whole text on one line; its height serves as the line height both in layout
	 * and in drawing.
	 */
	private final Rect glyphBounds=new Rect();
	private SelectListener visualListener;
	private BoolListener interactiveListener;
	
	
	
	@Override
	public float getWidth() {
		try {
			// A fixed width set on the Group wins; otherwise the width is the measured text plus
			// left and right padding, e.g. 80 px of text with padding 4 and 6 gives 90.
			if (super.getWidth()>0)
				return super.getWidth();
			else {
				Padding padding=findPadding();
				
				if (padding!=null)
					return (layoutBounds.width()+padding.getLeft())+padding.getRight();
				else
					return layoutBounds.width();
			}
		}catch(Exception ex) {}
		
	// Any exception while looking up padding or measuring gives a width of 0.
	return 0;
	}
	
	@Override
	public float getHeight() {
		try {
			
			if (super.getHeight()>0)
				return super.getHeight();
			else {
				Padding padding=findPadding();
				if (padding!=null) {
					return (layoutBounds.height()+padding.getTop())+padding.getBottom();
				}
				else
					return layoutBounds.height();
			}
		}catch(Exception ex) {}
		
		return 0;
	}



	public String getAlign() {
		return align;
	}

	public String getText() {
		return text;
	}
	
	/**
	 * A zero color or size and null strings leave the current setting unchanged, so a partial Font
	 * can be applied over earlier values. The block is laid out again at the end because size and
	 * typeface change text widths.
	 */
	public void applyStyle(int color,int textSize,String style,String fontFamily,String align) {
	
		if (color!=0) {
			this.color=color;
			paint.setColor(color);
		}
		if (textSize!=0) {
			this.textSize=textSize;
			paint.setTextSize(textSize);
		}
		if (style!=null) {
			this.style=style;
			if (style.equals("oblique"))
				paint.setTypeface(Typeface.create(paint.getTypeface(),Typeface.ITALIC));
			else if (style.equals("normal"))
				paint.setTypeface(Typeface.create(paint.getTypeface(),Typeface.NORMAL));
			else if (style.equals("italic"))
				paint.setTypeface(Typeface.create(paint.getTypeface(),Typeface.ITALIC));
			else if (style.equals("initial"))
				paint.setTypeface(Typeface.create(paint.getTypeface(),Typeface.BOLD_ITALIC));
		}
		// A family replaces the typeface only when Font knows it. Because it runs after the style
		// branch, it replaces any typeface that branch just made.
		if (fontFamily!=null) {
			this.fontFamily=fontFamily;
			if (Font.hasTypeface(fontFamily))
				paint.setTypeface(Font.getTypeface(fontFamily));
		}
		
		if (align!=null) {
			this.align=align;
			if (align==null||align.equals("left")) {
				paint.setTextAlign(Paint.Align.LEFT);
			}
			else if (align.equals("right"))
				paint.setTextAlign(Paint.Align.RIGHT);
			else if (align.equals("center")) {
				paint.setTextAlign(Paint.Align.CENTER);
			}
		}
		layoutText();
	}
	
	@Override
	public void drawChildren(Canvas c) {
	
		//make it center vertically if forced height and center align
		if (super.getHeight()>0) {
			if ("center".equals(align)) {
				// Shifts the block down by half the spare height, e.g. fixed height 100 and text
				// height 40 gives 30; never negative.
				float valign=Math.max(0, super.getHeight()-layoutBounds.height())/2;
			
				c.translate(0, valign);
			}
		}
		
		Iterator iterator=lines.iterator();
		
		while (iterator.hasNext()) {
			String str=(String) iterator.next();
			
			// Each line's baseline sits one line height below the current translation; the paint's
			// alignment decides which side of the given x the text hangs from.
			if (align==null||align.equals("left"))
				c.drawText(str, 0, glyphBounds.height(), paint);
			
			else if (align.equals("right")) {
				c.drawText(str, getWidth(), glyphBounds.height(), paint);
			}
			else if (align.equals("center")) {
				Padding padding=findPadding();
				if (padding!=null)
					c.drawText(str, getWidth()/2-padding.getLeft(), glyphBounds.height(), paint);
				else
					c.drawText(str, getWidth()/2, glyphBounds.height(), paint);
			}
		
		// Moves down one line height plus lineSpacing for the next line; this translation is not
		// undone here.
		c.translate(0, glyphBounds.height()+lineSpacing);
				
		}
		
	}

	@Override
	public BoolListener getStateListener() {
		return this;
	}

	@Override
	public SelectListener getFocusListener() {
		return this;
	}
	
	/**
	 * Forwards the focus event to visualListener, then applies the focus style's font.
	 */
	@Override
	public void onSelected(Element element) {
		if (visualListener!=null)
			visualListener.onSelected(element);
		Box box=getFocusStyle();
		if (box!=null)
			applyStyleSet(box.getFont());
		
	}

	@Override
	public void onToggle(Element element, boolean val) {
		if (interactiveListener!=null)
			interactiveListener.onToggle(element, val);
		Box box=getNormalStyle();
		if (box!=null)
			applyStyleSet(box.getFont());
	}


	/**
	 * Passes every Font field through applyStyle, so its zero and null fields keep the current
	 * values.
	 */
	public void applyStyleSet(Font font) {
	this.applyStyle(font.getColor(), font.getSize(), font.getStyle(), font.getFamily(), font.getAlign());
	}
	
	public void layoutText() {
	if (text!=null) {
		
	lines=new Stack<String>();
	
	// Without a fixed width the whole text stays one line, even if it contains newlines.
	if (super.getWidth()==0)
	     lines.add(text);
	else {	
		float spaceWidth=this.paint.measureText(" ");
		float layoutWidth=super.getWidth();
		
		
		Padding padding=findPadding();
		
		if (padding!=null)
			layoutWidth-=padding.getLeft()+padding.getRight();
		
		// Each newline starts a new paragraph, and words within it are split on single spaces.
		String parts[]=text.split("\n");
		
		
		for (String paragraph:parts) {
		
		parts=paragraph.split(" ");
		
		StringBuffer buff=new StringBuffer();
		
		float px=0;
		
		for (String str:parts) {
		px+=paint.measureText(str)+spaceWidth;
		
		// A word joins the current line if the line plus the word still fits. Otherwise the line
		// so far is closed, trimmed of its trailing space, and the word starts the next line.
		if (paint.measureText(buff.toString()+str)<=layoutWidth) {
		buff.append(str+" ");
		}
		else {
		    px=0;
			lines.add(buff.toString().trim());
			buff=new StringBuffer();
			buff.append(str+" ");
		}
		}
		// The last line of each paragraph is added as is, keeping its trailing space.
		lines.add(buff.toString());
		
		}
		
	}
	
	// Bounds come from the whole unwrapped text, so the block width is that of the text on one
	// line.
	paint.getTextBounds(text, 0, text.length(), glyphBounds);	
	
	// Height is one glyph height plus (lines-1) steps of line height plus spacing, e.g. 3 lines of
	// height 20 with spacing 1 gives 20+2*21=62.
	layoutBounds=new Rect(0, 0,
			Math.abs(glyphBounds.left)+Math.abs(glyphBounds.right),
			(Math.abs(glyphBounds.top)+Math.abs(glyphBounds.bottom))+
			((lines.size()-1)*(glyphBounds.height()+lineSpacing)));
	}
	}
	
	@Override
	protected void onCreate() {
	super.onCreate();
	
	// Values set through applyStyle before creation are copied into the normal style's Font, so
	// onToggle later reapplies them; then that font is applied.
	Box box=getNormalStyle();
	
	if (box!=null) {
	
		Font font=box.getFont();
	
		if (this.color!=0&&font.getColor()!=this.color)
			font.setColor(color);
		if (this.textSize!=0&&font.getSize()!=this.textSize)
			font.setSize(textSize);
		if (this.style!=null&&font.getStyle()!=this.style)
		   font.setStyle(style);
		if (this.fontFamily!=null&&font.getFamily()!=this.fontFamily)
			font.setFamily(fontFamily);
		if (this.align!=null&&font.getAlign()!=this.align)
			font.setAlign(align);
		
		applyStyleSet(font);
		
	}
	}
	
	
	public void setText(String text) {
	this.text=text;
	
	layoutText();
	
	}



	public float measureText(String str) {
	return paint.measureText(str);
	}


/**
 * Null becomes left; any other unknown value is stored but keeps the paint's previous alignment.
 */
public void setAlign(String str) {
	align=str;
		
	if (align==null||align.equals("left")) {
		align="left";
		paint.setTextAlign(Paint.Align.LEFT);
	}
	else if (align.equals("right"))
		paint.setTextAlign(Paint.Align.RIGHT);
	else if (align.equals("center")) {
		paint.setTextAlign(Paint.Align.CENTER);
	}
	
	layoutText();
	
}




}
