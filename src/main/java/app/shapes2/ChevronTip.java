/*
 * Painter that strokes a three-pronged chevron: lines run from a point smallAxis below to out to
 * the left end, centre and right end of a base-wide span through to. It never fills, whatever the
 * owner's fill setting.
 */
package app.shapes2;

import app.shape4.BaseArrow;
import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public class ChevronTip extends TipPainter {
	public ChevronTip(BaseArrow owner)
	{
		super(owner);
	}
	
	@Override
	public void drawTip(Graphics2D g, Point2D from, Point2D to,
			double base, double smallAxis) {
		
        float cx = (float) to.getX();
        float cy = (float) to.getY() ;
        float half = (float) (base/2.0);
        float left = cx - half;
        float ley = cy;
        float newcx = cx;
        float newcy = cy;
        float rx = cx + half;
        float ry = cy;
        float barx = cx;
        float bary = (float) (cy + smallAxis);

        // three strokes from the bar end to the left, centre and right points
        GeneralPath p = new GeneralPath( );
        p.moveTo(barx,bary);
        p.lineTo(left,ley);
        p.lineTo(barx,bary);
        p.lineTo(newcx,newcy);
        p.lineTo(barx,bary);
        p.lineTo(rx,ry);
        // closePath adds a segment from the right point back to the bar end, retracing the last
        // stroke.
        p.closePath();
		
        g.setStroke(new BasicStroke(owner.getStrokeWidth(),
                BasicStroke.CAP_BUTT,BasicStroke.JOIN_BEVEL));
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

	/**
	 * Always returns null, so callers must cope with a null anchor.
	 */
	public Point anchorPoint() {
		return null;
	}

}
