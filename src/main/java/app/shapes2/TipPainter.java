/*
 * Base for painters that draw one tip shape at to from a given width and height, holding the arrow
 * that owns them.
 */
package app.shapes2;

import app.shape4.BaseArrow;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public abstract class TipPainter {
	protected BaseArrow owner;
	
	public TipPainter(BaseArrow owner)
	{
		this.owner = owner;
	}
	public abstract void drawTip(Graphics2D g, Point2D from, Point2D to,
			double base, double smallAxis);

}
