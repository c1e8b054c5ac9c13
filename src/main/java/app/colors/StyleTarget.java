package app.colors;

import java.awt.Color;
import java.awt.Font;

/**
 * Write-only counterpart of StyleHandler, with no color or font getters.
 */
interface StyleTarget
{
	public abstract void setColor(Style style, Color color);

	public abstract void clearStyles(Style[] styles);

	public abstract void setFont(Style style, Font font);

	public abstract void refreshStyles(Style[] styles);
}
