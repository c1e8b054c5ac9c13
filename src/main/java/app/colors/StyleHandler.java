/*
 * Declares the color, font, clear and refresh operations a handler performs on style builders;
 * ShapeStyleAdapter implements it with font support only.
 */
package app.colors;

import java.awt.Color;
import java.awt.Font;

interface StyleHandler
{
	public abstract void setColor(DetailBuilder style, Color color);

	public abstract Color getColor(DetailBuilder style);

	public abstract void clearStyles(DetailBuilder[] styles);

	public abstract void setFont(DetailBuilder style, Font font);

	public abstract Font getFont(DetailBuilder style);

	public abstract void refreshStyles(DetailBuilder[] styles);
}
