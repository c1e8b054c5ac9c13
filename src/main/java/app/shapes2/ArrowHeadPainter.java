/*
 * Builds a closed arrow-head path with its point at to and a base bent back toward it. If the
 * owner is a FilledShape with filling on, the path is filled; it is then stroked in the owner's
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

public class ArrowHeadPainter extends TipPainter {

	public ArrowHeadPainter(BaseArrow owner)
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
		// The first control point equals the curve's start, so the base bows toward this point.
		// With smallAxis 7 the base lies at to.y + 7 and the control point at to.y + 5.
		float cby = (float) (cy1 + smallAxis*5.0/7.0);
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
		// Filling comes first so the outline is painted over it.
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
