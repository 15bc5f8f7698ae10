/*
 * Parses its SVG source when the source is set and draws the result over its children; the tag
 * name is "SVG".
 */
package ndt.rcode.engine.widget;

import android.graphics.Canvas;

import ndt.rcode.core.Group;
import ndt.rcode.engine.svg.SvgImage;
import ndt.rcode.engine.svg.SvgParser;

public class SvgNode extends Group {

	private String svgSource;
	private SvgImage svg;

	@Override
	public void drawChildren(Canvas g) {
		super.drawChildren(g);
		// Without a source there is no SVG to draw.
		if (svg != null)
			svg.draw(g);
	}

	public void setSvgSource(String source) {
		svgSource = source;
		// Parsing happens once for each set, not on each draw.
		svg = SvgParser.parse(source);
	}
	
	@Override
	public String getTagName() {
	    return "SVG";
	}

}
