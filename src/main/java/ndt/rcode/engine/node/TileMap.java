/*
 * Builds a video frame from a directory. Its conf.path file lists comma-separated integers:
 * columns, rows and frame count, then a pair of numbers per frame. Each frame i becomes a label
 * built from its pair and the file i.lib in that directory.
 */
package ndt.rcode.engine.node;

import java.util.Vector;

import ndt.rcode.asset.AssetLoader;
import ndt.rcode.engine.widget.VideoFrame;
import ndt.rcode.input.TextLabel;
import ndt.rcode.xml.XmlNode;

// <frames lib="images/" />
public class TileMap extends VideoFrame {
	
	public TileMap(XmlNode attr){
		String dir = attr.getString("lib");
		//dir, 先加载目录信息
		String conf = new String(AssetLoader.loadBytes(dir+"/conf.path"));
		// Needs 3 + 2×frameCount numbers: with 2 frames, "4,3,2,10,20,30,40" gives frame 0 the
		// pair 10,20 and frame 1 the pair 30,40.
		int[] nums = parseIntList(conf);
		//画板
		setColumns(nums[0]);setRows(nums[1]);setFrameCount(nums[2]);
		for (int i = 0; i < getFrameCount(); i++) {
			addFrame(new TextLabel(nums[i*2+3],nums[i*2+4],dir+"/"+i+".lib"));
		}
	}

	/**
	 * Splits on commas and trims each piece; any failure, such as an empty piece, is rethrown as a
	 * NumberFormatException naming the source.
	 */
	private int[] parseIntList(String source){
		//字符串解析
		try {
			Vector myArr = new Vector();

			int first = 0; // 开始位置	
			while (first != -1) {
				int last = source.indexOf(",", first);
				if ( last != -1 ) {// indexOf搜索有结果
					myArr.addElement(source.substring(first,last).trim());
					first = last+1;
				}else{// indexOf搜索失败
					myArr.addElement(source.substring(first).trim());
					break;
				}
			}

			int[] result = new int[myArr.size()];
			for(int i=0;i<myArr.size();i++){
				result[i] = Integer.parseInt((String)myArr.elementAt(i));
			}
			return result;
		} catch(Exception e) {
			throw new NumberFormatException("not format List<Int> for: "+source);
		}
	}
	
	
}
