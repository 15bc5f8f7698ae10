/*
 * Builds an on-screen keyboard from an XML file read as UTF-8. Each row listed under the maps
 * child is split on commas, and one text block per label is created from the key child's template.
 * Each key stores its label and a code and reports touches to the keyboard itself. Rows are
 * centred horizontally and stacked at a pitch of key height plus space.
 */
package ndt.rcode.engine.node;

import java.util.Stack;
import java.util.Vector;

import ndt.rcode.asset.AssetLoader;
import ndt.rcode.core.Element;
import ndt.rcode.core.ElementFactory;
import ndt.rcode.core.ElementLoader;
import ndt.rcode.engine.style.Padding;
import ndt.rcode.engine.widget.CodeNode;
import ndt.rcode.engine.widget.TextBlock;
import ndt.rcode.xml.TreeParser;
import ndt.rcode.xml.XmlNode;

// <keyboard value="-101,12,13,f-skip,102,10,1.5,index" text="0,1,2,3,4,5,6,7,8,9,-X,.<" space="1"/> 
// <keyboard value="-101,-102" text="之前,之后" space="1"/>
public class KeyBoard extends CodeNode {
		
	public KeyBoard(String path){
		setTagName("KeyBoard");
		
		buildKeys(TreeParser.parse(AssetLoader.open(path), "utf-8"));
	}

	// <div key="" maps="">
	// 	<key value="" text="left,right"/> 
	// 	<maps value="10, 20, 30, 100" text="left,right" space="10" />
	// </div>
	private void buildKeys(XmlNode self){
		ElementLoader.applyAttributes(this, self);

		XmlNode key = getNode("key");// Element的子Element
		XmlNode maps = getNode("maps");
		//间隙
		int space = (Integer)getProperty("space");
		Vector rows = new Vector();
		for(int i=0; i < maps.getChildCount(); i++)
			rows.add(maps.getChildAt(i).getString("value"));

		//动态生成布局
		for (int i = 0; i < rows.size(); i++) {
			String row = (String)rows.elementAt(i);
			String[] labels = row.split(",");
			// Key键代码列表容器
			int total=0; Vector keys = new Stack();
			//Key生产
			for (int j = 0; j < labels.length; j++) {
				TextBlock tb = (TextBlock) ElementFactory.create(key);
				tb.setTouchListener(this);
				String label = labels[j];
				String text; int code;
				// A label such as "Del:8" shows Del and sends code 8; a plain label such as "5"
				// sends the char value of its first character, 53.
				if( label.indexOf(":")!=-1 ){//20:，10:，30:，100:
					text = label.split(":")[0];
					code = Integer.parseInt( label.split(":")[1].trim() );
				}else{
					code = label.charAt(0);
					text = label;
				}
				tb.setText(text);
				tb.putProperty("value", text);
				tb.putProperty("code", code);
				// Widens the key by its left and right padding plus twice the space; the max keeps
				// the width from shrinking.
				tb.setWidth( Math.max( tb.getWidth(), tb.getWidth()+tb.findPadding().getLeft()+tb.findPadding().getRight()+space*2 ) );

				total+=tb.getWidth()+space;
				keys.add(tb);
			}
			//当前X坐标，居中算法
			int curr_X = (getWidthInt()-total)/2;
			//计算坐标，修正X，Y
			for (int j=0; j < labels.length; j++) {
				//当前依次的活动元素
				Element btn = (Element)keys.elementAt(j);
				//算出X坐标
				btn.setX(curr_X);
				// X递增
				curr_X+= btn.getWidthInt()+space;
				// Y方向
				btn.setY((btn.getHeight()+space)*i);
				// Height is reset with each key to cover rows 0 through i, so after the last row
				// it equals rows times (key height plus space).
				setHeight((btn.getHeight()+space)*(i+1));

				addChild(btn);
			}
			// The next row's setHeight overwrites this addition, so only the last row's bottom
			// padding remains.
			if(getNormalStyle()!=null){ //底边距
				Padding pad = getNormalStyle().getPadding();
				setHeight(pad.getBottom()+getHeight());
			}
		}
	}

}
