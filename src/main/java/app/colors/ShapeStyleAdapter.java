/*
 * Implements the style handler contract for fonts only. Setting and clearing colors do nothing and
 * getColor always returns null. Font calls go directly to the style builder, and refreshing a
 * style array is handed back to the editor's static refreshStyles.
 */
package app.colors;

import java.awt.Color;
import java.awt.Font;

class ShapeStyleAdapter implements StyleHandler
{
	final StyleEditor editor;

	ShapeStyleAdapter(StyleEditor source)
	{
		this.editor = source;
	}

	public void setColor(DetailBuilder style, Color value)
	{
		// no-op
	}

	public Color getColor(DetailBuilder style)
	{
		return null;
	}

	public void clearStyles(DetailBuilder[] styles)
	{
		// no-op
	}

	public void setFont(DetailBuilder style, Font font)
	{
		style.setFont(font);
	}

	public Font getFont(DetailBuilder style)
	{
		return style.getFont();
	}

	public void refreshStyles(DetailBuilder[] styles)
	{
		StyleEditor.refreshStyles(this.editor, styles);
	}
}
