/*
 * Acts on its url according to the scheme. Web and market links open a view intent, "tell" starts
 * a call, "smsto" sends a text, "close" makes the element at a path visible, "path" loads and
 * shows a Document, and "alert" loads a layout into the parent. getActionListener creates a
 * LinkHandler on first use; setActionListener stores a separate listener, which that handler calls
 * before opening.
 */
package ndt.rcode.engine.widget;

import android.content.Intent;
import android.net.Uri;

import java.util.logging.Level;
import java.util.logging.Logger;

import ndt.rcode.core.Element;
import ndt.rcode.core.Group;
import ndt.rcode.engine.Document;
import ndt.rcode.engine.GameActivity;
import ndt.rcode.engine.events.ActionListener;

public class LinkNode extends Group {

	ActionListener actionListener;
	private String url;

	public LinkNode() {
		super();
	}

	public void open() {
		// url must be set first, or this throws.
		if (url.startsWith("http://") | url.startsWith("https://")
				| url.startsWith("market://")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			GameActivity.getInstance().startActivity(intent);
		} else if (url.startsWith("tell://")) {
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse(url.replaceAll("//", "")));
			GameActivity.getInstance().startActivity(intent);
		} else if (url.startsWith("smsto://")) {
			String number = url.substring(0, url.indexOf("?")).replaceAll("//",
					"");
			String body = url.substring(url.lastIndexOf("?") + 1);
			Uri uri = Uri.parse(number);
			Intent send = new Intent(Intent.ACTION_SENDTO, uri);
			send.putExtra("sms_body", body);
			GameActivity.getInstance().startActivity(send);
		} else if (url.startsWith("close://")) {
			Element e = findByPath(url.substring("close://".length()));
			e.setVisibleTree(true);
		} else if (url.startsWith("path://")) {
			try {
				// keeps the leading slash of the path
				Document document = new Document(url.substring(6));
				document.show();
			} catch (Exception ex) {
				// Failures are logged and not rethrown, so the action finishes normally.
				Logger.getLogger(LinkNode.class.getName()).log(Level.SEVERE,
						null, ex);
			}
		} else if (url.startsWith("alert://")) {
			// keeps the leading slash of the layout path
			this.getParent().loadLayout(url.substring(7));
		}
	}

	@Override
	public void setActionListener(ActionListener listener) {
		this.actionListener = listener;
	}

	@Override
	public ActionListener getActionListener() {
		// The first call installs a LinkHandler as the element's listener, and later calls reuse
		// it.
		if (super.getActionListener() == null) {
			super.setActionListener(new LinkHandler(this));
		}
		return super.getActionListener();
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
