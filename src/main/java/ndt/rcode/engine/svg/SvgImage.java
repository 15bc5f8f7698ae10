package ndt.rcode.engine.svg;

import android.graphics.Canvas;

import com.caverock.androidsvg.SVG;

/**
 * A parsed SVG document, drawn by androidsvg.
 */
public class SvgImage {

	private final SVG svg;

	SvgImage(SVG svg) {
		this.svg = svg;
	}

	public void draw(Canvas canvas) {
		svg.renderToCanvas(canvas);
	}
}
