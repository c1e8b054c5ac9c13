package app.connector;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something that knows its size and paints itself into a graphics context, such as a view of a
 * stencil shape.
 */
public abstract class Drawable
{
	public abstract Dimension getSize();

	/** The box the drawing takes: its size, at the origin. */
	public Rectangle getBounds()
	{	Dimension size = getSize();
		return new Rectangle(0, 0, size.width, size.height);
	}

	/**
	 * Paints this drawable; the two numbers are the width and height it is painted at.
	 */
	public abstract void paint(Graphics2D g2, double width, double height);

	public void draw(Graphics2D g2, double width, double height)
	{	this.paint(g2, width, height);
	}

	public void render(Graphics2D g2, double width, double height)
	{	this.paint(g2, width, height);
	}
}
