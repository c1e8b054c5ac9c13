/*
 * Painter that draws an ellipse hanging below to: its box is base wide, centred on to.x, and
 * smallAxis tall from to.y. It fills first when the owner is a filled FilledShape, then outlines
 * in the owner's colour.
 */
package app.shapes2;

import app.shape4.BaseArrow;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;

public class EllipseDrawer extends TipPainter {

	public EllipseDrawer(BaseArrow owner)
	{
		super(owner);
	}

	@Override
	public void drawTip(Graphics2D g, Point2D from, Point2D to,
			double base, double smallAxis) {

		// The outline colour is read before the paint switches to the fill colour.
		Color c = owner.getColor();
		float fw = owner.getStrokeWidth();
		Stroke stroke = new BasicStroke(fw);
		g.setStroke(stroke);

 		boolean filledShape = false;
		Color fillColor = null;
		if (owner instanceof FilledShape) {
			FilledShape thisShape = (FilledShape)owner;
			filledShape = thisShape.isFilled() ;
			fillColor = thisShape.getFillColor();
		}
		double ex = to.getX() - base/2.0;
		Ellipse2D.Double ellipse = new Ellipse2D.Double( ex, to.getY(), base, smallAxis);
		if (filledShape) {
			g.setPaint(fillColor);
			g.fill(ellipse);
		}
		g.setPaint(c);
		try
		{
			g.draw(ellipse);
		}
		catch(Exception e)
		{
			;
		}
	}
}
