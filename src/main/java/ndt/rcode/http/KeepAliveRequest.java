/*
 * GET request with Keep-Alive and no-cache headers; AssetLoader.open uses it for http names.
 */
package ndt.rcode.http;

public class KeepAliveRequest extends HttpRequest {
	
	public KeepAliveRequest(String path){
		super(path);
		setHeader("Connection", "Keep-Alive");
		setHeader("Cache-Control", "no-cache");
	}
	
}
