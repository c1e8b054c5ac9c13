/*
 * Draws a tip as one slanted line across the tip point's x, in the owner's colour and stroke
 * width.
 */
package app.shapes2;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import app.shape4.BaseArrow;

public class SlantedLine extends TipPainter
{
    public SlantedLine( BaseArrow shape)
    {super( shape);}

    @Override
    public void drawTip( Graphics2D g, Point2D otherPoint, Point2D tip,
                         double width, double height)
    {
        double baseX = tip.getX();
        double baseY = tip.getY();
        
        double hWidth = width / 2;
        
        // The line rises from the left end, height below the tip, to the right end, a third of
        // height below it; for width 12 and height 9 at (0,0) it runs from (-6,9) to (6,3).
        Point2D.Double p1 = new Point2D.Double( baseX - hWidth, baseY + height);
        Point2D.Double p2 = new Point2D.Double( baseX + hWidth, baseY + height / 3);
    
        Line2D.Double slant = new Line2D.Double( p1, p2);
        
        g.setStroke( new BasicStroke( owner.getStrokeWidth()));
        g.setColor( owner.getColor());
        try
        {g.draw( slant);}
        catch ( Exception exc)
        {}
    }
}
