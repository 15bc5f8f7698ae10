/*
 * Issues GET requests through one static HttpClient and HttpContext that every instance shares.
 * Headers must be set before openStream executes the request and returns the response body stream.
 */
package ndt.rcode.http;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class HttpRequest {

	private static final HttpClient client = new DefaultHttpClient();
	private static final HttpContext context = new BasicHttpContext();

	private HttpRequestBase request;
	private HttpResponse response;

	public HttpRequest(String path) {
		this.request = new HttpGet(path);
	}

	public InputStream openStream() throws IOException {
		// The caller owns the returned stream; AssetLoader.loadBitmap closes it so the connection
		// is freed for the next request.
		this.response = client.execute(request, context);
		return response.getEntity().getContent();
	}

	public void setHeader(String key, String value) {
		this.request.setHeader(key, value);
	}

}
