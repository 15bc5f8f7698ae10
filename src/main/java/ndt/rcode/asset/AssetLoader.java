package ndt.rcode.asset;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

import ndt.rcode.asset.stream.Decoder;
import ndt.rcode.asset.stream.InvertedInputStream;
import ndt.rcode.engine.Document;
import ndt.rcode.engine.GameActivity;
import ndt.rcode.http.KeepAliveRequest;

public class AssetLoader {

	/**
	 * Holds no entries in this class; nothing here reads or writes it.
	 */
	private static final Hashtable streamCache = new Hashtable();
	
	public static AssetManager getAssetManager(){
		return GameActivity.getInstance().getAssets();
	}
	
	// .lib assets are read through an InvertedInputStream, .path assets are decoded with a key from the package hash
	public static InputStream decode(InputStream stream, String path) {
		try {
			// Only the path suffix picks the transform; other suffixes pass the stream through
			// unchanged.
			if (path.endsWith(".lib")) {
				stream = new InvertedInputStream(stream);
			} else if (path.endsWith(".path")) {
				// The .path branch buffers the whole asset in memory before decoding it.
				byte[] buffer = readBytes(stream);
				buffer = Decoder.decode(buffer, Decoder
						.decode(GameActivity.getPackageHash()));
				stream = new ByteArrayInputStream(buffer);
			}
		} catch (Exception e) {
			// Any failure returns null rather than throwing, so callers must check for a null
			// stream.
			stream = null;
		}
		return stream;
	}
	
	public static InputStream open(String name){
		InputStream stream = null;
		try{
				// Remote names are fetched over HTTP, with the same suffix-based decoding applied.
				if (name.startsWith("http://")){
					stream = decode(new KeepAliveRequest(name).openStream(), name);
				} else if (name.startsWith("file://")){
					// The scheme is dropped, as AssetManager paths have none.
					stream = decode(GameActivity.getInstance().getAssets().open(
							name.substring("file://".length())), name);
				}else {
					// A leading character such as "/" is stripped, because AssetManager paths are
					// relative.
					stream = decode(GameActivity.getInstance().getAssets().open(
							name.substring(1)), name);
				}
		}catch (Exception e){};
		return stream;
	}
	
	/**
	 * Reads the stream to its end and closes it, also on a read error; returns null on a null stream
	 * or any read error.
	 */
	public static byte[] readBytes(InputStream stream) {
		byte[] byteArray = null;
		try {
			ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
			// The chunk size is at least 1024 bytes, or larger when available() reports more.
			int bufferSize = Math.max(1024, stream.available());
			byte[] buffer = new byte[bufferSize];
			int len = 0;
			while ((len = stream.read(buffer)) != -1) {
				byteBuffer.write(buffer, 0, len);
			}
			stream.close();
			byteArray = byteBuffer.toByteArray();
			byteBuffer.close();
		} catch (Exception e) {
			byteArray = null;
			try { stream.close(); } catch (Exception closing) {}
		}
		return byteArray;
	}
	
	public static byte[] loadBytes(String name) {
		return readBytes(open(name));
	}
	
	public static Bitmap loadBitmap(String name){
		Bitmap out = null;
		try{	
			// Caches by name, including a null result when decoding fails, so a failing name is
			// not retried until the cache is cleared.
			if (!Document.imageCache.containsKey(name)){
				// The stream is closed, so that a remote image frees its connection for the next request.
				InputStream stream = open(name);
				Document.imageCache.put(name, BitmapFactory.decodeStream(stream));
				stream.close();
			}
			out = (Bitmap)Document.imageCache.get(name);
		}catch (Exception e){};		
		return out;
	}
	
}
