/*
 * Builds the same path as ArrowHeadPainter, except that the base curve bends away from the point
 * to give a rounded outward base. Filling and stroking follow the owner's FilledShape settings and
 * colour.
 */
package app.shapes2;

import app.shape4.BaseArrow;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public class ArrowHeadSoftPainter extends TipPainter {

	public ArrowHeadSoftPainter(BaseArrow owner)
	{
		super(owner);
	}

	@Override
	public void drawTip(Graphics2D g, Point2D from, Point2D to,
			double base, double smallAxis) {

		float cx1 = (float) to.getX();
		float cy1 = (float) to.getY() ;
		float half = (float) (base/2.0);
		float left = cx1 - half;
		float ley = cy1 + (float) smallAxis;
		float rx = cx1 + half;
		float ry = ley;
		float cbx = cx1;
		// The control point lies past the base, at 9/7 of smallAxis. With smallAxis 7 the base is
		// at to.y + 7 and the control point at to.y + 9, which ArrowBarTip's getCornerPoints
		// allows for.
		float cby = (float) (cy1 + smallAxis + smallAxis * 2.0/7.0);
		GeneralPath p = new GeneralPath();
		p.moveTo (left, ley);
		p.lineTo (cx1, cy1);
		p.lineTo (rx, ry);
		p.curveTo(rx,ry,cbx,cby,left,ley);
		p.closePath();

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
		if (filledShape) {
			g.setColor(fillColor);
			g.fill(p);
		}
		g.setColor(owner.getColor());
		try
		{
			g.draw(p);
		}
		catch(Exception e)
		{
			;
		}
	}

}
