/*
 * Draws an unfilled tip for the owning BaseArrow as two cubic curves, from the left base end up to
 * the tip point and on down to the right base end, in the owner's colour and stroke width.
 */
package app.shapes2;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import app.shape4.BaseArrow;

public class ArcShape extends TipPainter
{
    public ArcShape( BaseArrow shape)
    {super( shape);}

    @Override
    public void drawTip( Graphics2D g, Point2D otherPoint, Point2D tip,
                         double width, double height)
    {
        float x3 = (float)tip.getX();
        float y3 = (float)tip.getY();
        
        float x31 = (float)(width / 2);
        float y31 = (float)(y3 + height);
        
        float x1 = x3 - x31;
        float y1 = y31;
        
        float x2 = x3 + x31;
        float y2 = y31;

        float c1 = (float)(width / 48);
        float c2 = (float)(height * 4 / 6);

        // The inner control points lie width/48 to either side of the tip and 13/15 of height
        // below it, so each side meets the tip almost vertically; width 48 and height 15 give base
        // ends 24 to each side and 15 below, and control points 1 to each side and 13 below.
        float cp1x = x3 - c1;
        float cp1y = (float)(y3 + (height / 5) + c2);

        float cp2x = x3 + c1;
        float cp2y = (float)(y3 + (height / 5) + c2);
        
        GeneralPath s = new GeneralPath();
        s.moveTo( x1, y1);
        s.curveTo( x1, y1, cp1x, cp1y, x3, y3);
        s.curveTo( x3, y3, cp2x, cp2y, x2, y2);

        g.setStroke( new BasicStroke( owner.getStrokeWidth()));
        g.setColor( owner.getColor());
        try { g.draw( s);}
        catch (Exception e){}
    }

    public Point getAnchorPoint()
    {return null;}
}
