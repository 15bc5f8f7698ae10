package ndt.rcode.engine.svg;

import com.caverock.androidsvg.SVG;

/**
 * Parses SVG text with androidsvg.
 */
public class SvgParser {

	public static SvgImage parse(String source) {
		try {
			return new SvgImage(SVG.getFromString(source));
		} catch (Exception e) {
			throw new RuntimeException("Cannot read svg", e);
		}
	}
}
