/*
 * Loads a sprite sheet into a frame-animation node. The image is measured first, then decoded with
 * a sample size chosen by pixel count and cached by path in the document's shared image cache. The
 * frame width and height attributes, divided by the same factor, split the decoded bitmap into a
 * grid whose cells are numbered row by row as frame indices.
 */
package ndt.rcode.engine.node;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import ndt.rcode.asset.AssetLoader;
import ndt.rcode.engine.Document;
import ndt.rcode.engine.widget.FrameAnimNode;
import ndt.rcode.xml.XmlNode;

// <sprite lib="" width="" height="" frame="1">
public class Sprite extends FrameAnimNode {
	
	public Sprite(XmlNode attr){
	 	
	 	setTagName("Sprite");
		
		// 先只读取尺寸，按像素数选择采样倍数
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Each stream is closed once decoded, so that a remote sheet frees its connection.
		InputStream stream = AssetLoader.open(attr.getString("lib"));
		BitmapFactory.decodeStream(stream,null, options);
		try { stream.close(); } catch (Exception e) {}
		// Up to 640,000 pixels keeps full size, under 4,000,000 gives divisor 2, and larger gives
		// 3; a 2000x1500 sheet (3,000,000 pixels) gets divisor 2.
		if(options.outWidth*options.outHeight<=640*1000){
			setGridDivisor(1);
		}else
		if(options.outWidth*options.outHeight<4000*1000 & options.outWidth*options.outHeight>640*1000){
			setGridDivisor(2);
		}else
			setGridDivisor(3);
		
		options.inJustDecodeBounds = false;
		options.inSampleSize =  getGridDivisor();
		
		String link = attr.getString("lib");
		// Only the first sprite for a path decodes it; later ones reuse the cached bitmap.
		if(!Document.imageCache.containsKey(link)){
			stream = AssetLoader.open(link);
			Document.imageCache.put(link, BitmapFactory.decodeStream(stream, null, options) );
			try { stream.close(); } catch (Exception e) {}
		}
		setBitmap((Bitmap) Document.imageCache.get(link));
		
	 	setWidth(attr.getInt("width"));
	 	setHeight(attr.getInt("height"));
	 	
	 	// Cell size in the decoded bitmap is the frame size over the divisor: a 1000px-wide sheet
	 	// at divisor 2 decodes 500px wide, and 100px frames become 50px cells, giving 10 columns.
	 	setColumns( getBitmap().getWidth()/(getWidthInt()/getGridDivisor()) );
	 	setRows( getBitmap().getHeight()/(getHeightInt()/getGridDivisor()) );
	 		
		int[] ids = new int[getRows()*getColumns()];
		for (int j = 0; j < getRows(); j++) {
			for (int g = 0; g < getColumns(); g++) {
				try {
					// Each index equals its cell's position counted row by row, so a 2x3 grid
					// yields 0 to 5.
					ids[getColumns()*j+g] = j*getColumns()+g;
				} catch (Exception e) {}
			}
		}
		setFrameIndices(ids);
		
		// The starting frame defaults to 0 when frame is absent.
		setCurrentFrame(attr.getString("frame")!=null?attr.getInt("frame"):0);
	 }
	
}
