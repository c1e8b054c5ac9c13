package app.shapes2;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import app.shape4.BaseArrow;

//
// Class for drawing arrow tips consisting of two line segments that meet
// at a common end point.
//
public class ChevronShape extends TipPainter
{
    /**
     * ChevronShape has no fill handling, so only its stroke width and color affect what it draws.
     */
    public ChevronShape( BaseArrow shape)
    {super( shape);}

    /**
     * Method to draw this ChevronShape at the end of the stem with the given
     * width and length. 
     * 
     * @param g the 2D graphics context
     * @param neighbor another point on the stem
     * @param tip the point on which the tip will center
     * @param width the width of the barbs on the tip
     * @param length the length of the tip
     */
    @Override
    public void drawTip( Graphics2D g, Point2D neighbor, Point2D tip,
                         double width, double length)
    {
        double tx = tip.getX();
        double ty = tip.getY();
        // The barbs start at half the width to each side of the tip and meet at ty + length; for a
        // width 10 and length 6, the lines run from x±5 to (x, y+6).
        double w = width / 2;
        Line2D.Double line1 = new Line2D.Double( tx - w, ty, tx, ty + length);
        Line2D.Double line2 = new Line2D.Double( tx + w, ty, tx, ty + length);
         
        g.setStroke( new BasicStroke( owner.getStrokeWidth()));
        g.setColor( owner.getColor());

        // Any exception while drawing either line is silently ignored.
        try
        {
            g.draw( line1);
            g.draw( line2);
        }
        catch ( Exception exc)
        {}
    }

    /**
     * Method to obtain the anchor point of the tip.
     * 
     * @return always returns null
     */
    public Point getAnchorPoint()
    {return null;}
}
