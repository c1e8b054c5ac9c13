package app.ui.colorpicker;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;

/**
 * This is the event that is fired off by ColorButton and ColorPanel when the color changes.
 */
public class ColorEvent extends AWTEvent
{
	/* This is the event id that should be used by components and listeners */
	public static int COLOR_EVENT_ID = 0;

	/* The color carried by the event */
	private Color color;

	/* The Source that fired off the event */
	private Component component;

	public ColorEvent(Component c, Color color)
	{
		// Every color event shares one id that is not a reserved AWT id.
		super(c, COLOR_EVENT_ID);
		this.color = color;
		this.component = c;
	}

	/**
	 * Returns the color of the event.  Note that this may be null.
	 */
	public Color getColor() { return color; }

	/**
	 * Returns the object where the event originated
	 */
	public Component getComponent() { return component; }

}
