package app.colors;

import java.awt.Color;
import java.awt.Font;

/**
 * Read and write access to a style's color and font, plus bulk clear and refresh.
 */
interface StyleHandler
{
	public abstract void setColor(Style style, Color color);

	public abstract Color getColor(Style style);

	public abstract void clearStyles(Style[] styles);

	public abstract void setFont(Style style, Font font);

	public abstract Font getFont(Style style);

	public abstract void refreshStyles(Style[] styles);
}
