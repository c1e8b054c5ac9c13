/*
 * Immutable font description holding colour, name, size and a style word. The style word is turned
 * back into java.awt.Font style bits.
 */
package app.exchange;

import java.awt.Color;
import java.awt.Font;

public class FontSpec {
	
	public final Color color;
	public final String fontName;
	public final float size;
	public final Integer style;
	
	public FontSpec(Color color, String fontName, float size, String style) {
		this.color = color;
		this.fontName = fontName;
		this.size = size;
		// These are the same four words Exporter.writeFont writes. Any other string, including
		// null, leaves style null.
		if ("plain".equals(style)) {
			this.style = Font.PLAIN;
		} else if ("bold".equals(style)) {
			this.style = Font.BOLD;
		} else if ("italic".equals(style)) {
			this.style = Font.ITALIC;
		} else if ("bold|italic".equals(style)) {
			this.style = Font.BOLD | Font.ITALIC;
		} else {
			this.style = null;
		}
	}
}
