/*
 * Builds a sequence node from an animation element. The frame interval and repeat count come from
 * the element's attributes. Each child of its timelines child becomes one or more stages, named by
 * a running counter. A timeline's attributes are copied into one parameter map that every stage
 * made from it shares, and an extend attribute links those stages to a parent stage built from
 * that name.
 */
package ndt.rcode.engine.node;

import ndt.rcode.core.ValueMap;
import ndt.rcode.engine.state.Stage;
import ndt.rcode.engine.widget.SequenceNode;
import ndt.rcode.xml.XmlNode;

public class AnimationTimeline extends SequenceNode {
	// <animation name="" frameRate="" loop="">
	// 	<timelines >
	// 	</timelines>
	// </animation>
	public AnimationTimeline(XmlNode attr){
		setTagName("Animation");
		
		// A frameRate read as 0 falls back to 200, and a loop read as 0 falls back to 1.
		setFrameInterval(attr.getInt("frameRate") == 0 ? 200 : attr.getInt("frameRate"));
		setRepeatCount(attr.getInt("loop") == 0 ? 1 : attr.getInt("loop"));

		XmlNode timelines = attr.getChild("timelines");
		// The counter runs across all timelines so that stage names stay distinct: two timelines
		// with counts 2 and 1 give stages named 0, 1 and 2.
		int timingID = 0;
		for (int i = 0; i < timelines.getChildCount(); i++) {
			XmlNode timeline = timelines.getChildAt(i);
			ValueMap params = new ValueMap();

			params.put("duration",new Long(timeline.getInt("duration")));
			params.put("path",timeline.getString("path"));
			if( timeline.hasAttribute("visible") )
				params.put("visible",timeline.getBoolean("visible"));
			if( timeline.hasAttribute("move") )
				params.put("move",timeline.getIntArray("move"));
			if( timeline.hasAttribute("scale") )
				params.put("scale",timeline.getIntArray("scale"));
			if( timeline.hasAttribute("textValue") )
				params.put("textValue",timeline.getString("textValue"));
			//play times
			int times = ( timeline.getString("count") == null )?1:timeline.getInt("count") ;
			params.put("count",times);

			Stage parent = null;
			if( timeline.hasAttribute("extend") )
				parent = new Stage(timeline.getString("extend"),null);

			// The count copies share the same params map and, with extend, the same parent Stage
			// object.
			for( int j = 0 ;j<params.getInt("count");j++ ){
				Stage stage = new Stage(String.valueOf(timingID++), params);
				if( parent != null )
					stage.setParent(parent);
				addStage(stage);
			}
		}
	}
}
