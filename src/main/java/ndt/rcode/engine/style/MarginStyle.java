/*
 * Parses a "margin:" declaration into top, right, bottom and left after removing "px".
 */
package ndt.rcode.engine.style;

public class MarginStyle extends Margin {
	
	public MarginStyle(String s) {
		String[] values = s.replaceAll("px", "").trim().split(" ");
		
		// Token 0 is the property name, so the array has one entry more than there are values. One
		// value sets all four sides, while "margin: 4px 8px" sets top 4 and right 8 and leaves
		// bottom and left at 0. More than four values set nothing.
		if (values.length == 2) {
            this.setTop(Integer.parseInt(values[1]));
            this.setRight(Integer.parseInt(values[1]));
            this.setBottom(Integer.parseInt(values[1]));
            this.setLeft(Integer.parseInt(values[1]));
		} else if (values.length == 3) {
            this.setTop(Integer.parseInt(values[1]));
            this.setRight(Integer.parseInt(values[2]));
		} else if (values.length == 4) {
            this.setTop(Integer.parseInt(values[1]));
            this.setRight(Integer.parseInt(values[2]));
            this.setBottom(Integer.parseInt(values[3]));
		} else if (values.length == 5) {
            this.setTop(Integer.parseInt(values[1]));
            this.setRight(Integer.parseInt(values[2]));
            this.setBottom(Integer.parseInt(values[3]));
            this.setLeft(Integer.parseInt(values[4]));
		}
	}
}
