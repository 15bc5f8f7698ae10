/*
 * Parses inline style text into a Box and loads style sheets into a shared selector cache. The
 * constructor splits the declarations on semicolons and passes each one to the matching parser by
 * its property prefix, so a later declaration replaces an earlier one of the same kind. loadStyles
 * walks a sheet's child nodes, follows includes recursively and registers font faces. It stores a
 * Style for every other rule under its selector.
 */
package ndt.rcode.engine.style;

import ndt.rcode.asset.AssetLoader;
import ndt.rcode.engine.Document;
import ndt.rcode.xml.TreeParser;
import ndt.rcode.xml.XmlNode;

public class Style extends Box {

	public Style(String styles) {
		// Collapses runs of spaces so each value is separated by single spaces when split.
		styles = styles.replaceAll(" +", " ");
		String[] styleValues = styles.split(";");
		
		for (int i = 0; i < styleValues.length; i++) {
			String ruleSet = styleValues[i].trim();
			
			// Each parser skips the first space-separated token, so a value must follow its colon
			// after a space. Declarations with other prefixes are ignored.
			if (ruleSet.startsWith("background:")) {
				this.setBackground(new BackgroundStyle(ruleSet));
			} else if (ruleSet.startsWith("border:")) {
				this.setBorder(new BorderStyle(ruleSet));
			} else if (ruleSet.startsWith("border-radius:")) {				
				// Needs a border declared earlier in the same text, since it edits the existing
				// Border.
				BorderStyle.applyRadius(getBorder(), ruleSet);
			} else if (ruleSet.startsWith("padding:")) {
				this.setPadding(new PaddingStyle(ruleSet));
			} else if (ruleSet.startsWith("margin:")) {
				this.setMargin(new MarginStyle(ruleSet));
			} else if (ruleSet.startsWith("font-size:")) {
				FontApplier.applyFontSize(this, ruleSet);
			} else if (ruleSet.startsWith("color:")) {
				FontApplier.applyColor(this, ruleSet);
			} else if (ruleSet.startsWith("font-family:")) {
				FontApplier.applyFontFamily(this, ruleSet);
			} else if (ruleSet.startsWith("font-style:")) {
				FontApplier.applyFontStyle(this, ruleSet);
			} else if (ruleSet.startsWith("text-align:")) {
				FontApplier.applyTextAlign(this, ruleSet);
			} 
		}
	}
	
	/**
	 * A null node does nothing, so a missing sheet is skipped.
	 */
	public static final void loadStyles(XmlNode n) {
		if (n != null) {
			final int childCount = n.getChildCount();
			
			for (int i = 0; i < childCount; i++) {
				XmlNode rule = n.getChildAt(i);
				
				if (rule.isNamed("include")) {
					// An included sheet is parsed as UTF-8 and loaded with the same rules, so its
					// entries join the same cache.
					loadStyles(TreeParser.parse(AssetLoader.open(rule.getAttribute("src")), "utf-8"));
				} else if (rule.isNamed("font-face")) {
					String styles = rule.getAttribute("style");
					styles = styles.replaceAll(" +", " ");
					String[] splitStyles = styles.split(";");
					
					// Declarations are read in pairs, family name then source; with an odd count
					// the last family has no source to read.
					for (int j = 0; j < splitStyles.length; j+=2) {
						String face = splitStyles[j].trim().split(" ")[1].trim();
						String src = splitStyles[j+1].trim().split(" ")[1].trim();
						
						// The source keeps everything except its first five characters and its
						// last one.
						Font.registerTypeface(face, src.substring(5, src.length() - 1));
					}
				} else {
					// selectors encode ids as "s:i" and classes as "s:c"
					Document.objectCache.put(rule.getName().replaceFirst("s:i", "#").replaceFirst("s:c", "."), new Style(rule.getAttribute("style")));
				}
			}
		}
	}
}
