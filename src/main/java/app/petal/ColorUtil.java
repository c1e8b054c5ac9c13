/*
 * Turns a packed integer into a Color, with red in the lowest byte: 0x0000FF gives pure red and
 * 0xFF0000 gives pure blue.
 */
package app.petal;

import java.awt.Color;

public class ColorUtil
{

	public static final double SCALE_FACTOR = 800.0 / 256.0;

	public static Color toColor(int fillColor)
	{
		int red = fillColor & 0xFF;
		int green = (fillColor >> 8) & 0xFF;
		int blue = (fillColor >> 16) & 0xFF;

		return new Color(red, green, blue);
	}

}
