package app.colors;

import java.awt.Color;
import java.awt.Font;

/**
 * Font changes pass straight through to the style; color reads return null and color writes and
 * clears are ignored.
 */
class ShapeStyleAdapter implements StyleHandler
{
	final StyleEditor editor;

	ShapeStyleAdapter(StyleEditor source)
	{
		this.editor = source;
	}

	public void setColor(Style style, Color value)
	{
		// no-op
	}

	public Color getColor(Style style)
	{
		return null;
	}

	public void clearStyles(Style[] styles)
	{
		// no-op
	}

	public void setFont(Style style, Font font)
	{
		style.setFont(font);
	}

	public Font getFont(Style style)
	{
		return style.getFont();
	}

	public void refreshStyles(Style[] styles)
	{
		StyleEditor.refreshStyles(this.editor, styles);
	}
}
