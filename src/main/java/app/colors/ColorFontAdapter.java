/*
 * Reads a style's color straight from the style and reports no font, returning null for every font
 * query.
 */
package app.colors;

import java.awt.Color;
import java.awt.Font;

class ColorFontAdapter implements FormatSource
{
	final StyleEditor editor;

	ColorFontAdapter(StyleEditor source)
	{
		this.editor = source;
	}

	public Color getColor(DetailBuilder style)
	{
		return style.getColor();
	}

	public Font getFont(DetailBuilder style)
	{
		return null;
	}
}
