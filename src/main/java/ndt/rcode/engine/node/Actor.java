package ndt.rcode.engine.node;

import ndt.rcode.core.ValueMap;
import ndt.rcode.engine.state.Stage;
import ndt.rcode.engine.widget.SpriteNode;
import ndt.rcode.sound.SoundPlayer;
import ndt.rcode.xml.XmlNode;

// <sprite lib="" frameRate="" start="" scale="">
//      <actions>
//			<stage name="" f="" loop="" end="" member="" scale="">
//		</actions>
// </sprite>
public  class Actor extends SpriteNode{

	public Actor(XmlNode attr){
		setTagName("Actor");
		
		setFrames(new Sprite(attr));
		
		setFrameInterval(attr.getInt("frameRate"));
		
		setDefaultName(attr.getString("start"));
		
		// A missing scale attribute or one with fewer than two values ends up here, and the node's
		// default scale is kept.
		try {
			float[] scale = attr.getFloatArray("scale");
			setScaleX(scale[0]);setScaleY(scale[1]);
		} catch (Exception e) {
		}
		
		 XmlNode acts = attr.getChild("actions");
		 
		 // Actions are added in document order, so an action can only extend one that was added
		 // earlier.
		 for (int i = 0; i < acts.getChildCount(); i++)
		 	addAction(this, acts.getChildAt(i));
	}

	// <stage name="loop" f="" loop="" end="" member="" scale=""/>
	public static void addAction(SpriteNode node,  XmlNode action){
		ValueMap params = new ValueMap();
		// 通过帧组合
		try {
			// When f is "-1", the stage plays the frames node's own frame list: every cell of the sheet.
			if (action.getString("f").equals("-1")){
				params.put("f", node.getFrames().getFrameIndices());
			}
			else{
				params.put("f", action.getIntArray("f"));// frame="1,2,3,4"
			}
		} catch (Exception e) {
		}
		// 重复次数
		try {
			// If loop is missing, it defaults to 1. A non-numeric loop throws, and the key is left
			// unset.
			params.put("loop", action.getString("loop") == null ?
					new Integer(1):new Integer(action.getString("loop")) );
		} catch (Exception e) {
		}
		// 结束后续动作
		try {
			params.put("end", action.getString("end"));
		} catch (Exception e) {
		}
		// 通过多图组合动画
		try {
			params.put("member", action.getString("member"));
		} catch (Exception e) {
		}
		// 改变x,y,z轴向缩放
		try {
			params.put("scale", action.getString("scale") == null ? null : action.getFloatArray("scale"));
		} catch (Exception e) {
		}
		//音频
		try {
			// Audio is only set up when the audio attribute is present. audioLoop defaults to
			// false and audioEnd defaults to true.
			String audio = action.getString("audio");
			if( audio != null ){
				SoundPlayer player = new SoundPlayer(audio);
				params.put("audio", player);
				player.setLooping(action.getString("audioLoop")==null?false:action.getBoolean("audioLoop"));
				params.put("audioEnd",action.getString("audioEnd")==null?true:action.getBoolean("audioEnd"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Stage act = new Stage(action.getName(), action.getString("access"), params);
		node.addStage(act);
		// 实现一个动画拷贝到另一个动作中 <stage name="stand" f="" extend="move" loop="1" />
		if(action.getString("extend")!=null){
			act.setParent(node.getStage(action.getString("extend")));
		}
	}
}
