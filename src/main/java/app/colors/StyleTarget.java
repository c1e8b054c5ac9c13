/*
 * Declares the write side of style handling: setting a color or font on one style, and clearing or
 * refreshing a style array.
 */
package app.colors;

import java.awt.Color;
import java.awt.Font;

interface StyleTarget
{
	public abstract void setColor(DetailBuilder style, Color color);

	public abstract void clearStyles(DetailBuilder[] styles);

	public abstract void setFont(DetailBuilder style, Font font);

	public abstract void refreshStyles(DetailBuilder[] styles);
}
