/*
 * Pairs a color fixed at construction with a label text that stays null until setLabel is called.
 */
package model.property;

import java.awt.Color;

public class ColoredLabel
{

	private final Color color;
	private String label;

	public Color getColor()
	{
		return color;
	}

	public ColoredLabel(Color color)
	{
		this.color = color;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public String getLabel()
	{
		return label;
	}
}
