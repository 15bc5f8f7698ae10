package ndt.rcode.engine.node;

import ndt.rcode.engine.widget.TimerNode;
import ndt.rcode.xml.XmlNode;

// <f src="" rate="" wait="" repeat="" clear="" />
public class FrameFlush extends TimerNode {
	
	public FrameFlush(XmlNode attr){
		setTagName("FrameFlush");
		
		setSource(attr.getString("src"));
		// A missing rate defaults to 60 * 1000. wait only postpones when it is present.
		setPeriod(attr.getString("rate")==null?60 * 1000:attr.getLong("rate"));//默认1分钟刷一次
		if(attr.getString("wait")!=null)
			postpone(attr.getLong("wait"));
		setRepeating(attr.getBoolean("repeat"));
		// If clear is absent, clearing defaults to true.
		setClearing(attr.getString("clear")==null?true:attr.getBoolean("clear"));
	}	
	
}
