/*
 * Draws a tip as one diagonal line centred on the tip point, spanning width across and height
 * down, in the owner's colour and stroke width.
 */
package app.shapes2;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import app.shape4.BaseArrow;

public class SlashLine extends TipPainter
{
    public SlashLine( BaseArrow shape)
    {super( shape);}

    @Override
    public void drawTip( Graphics2D g, Point2D otherPoint, Point2D tip,
                        double width, double height)
    {
        double baseX = tip.getX();
        double baseY = tip.getY();
        
        double hWidth = width / 2;
        double hHeight = height / 2;
        
        // For width 8 and height 6 at tip (10,10) the line runs from (6,7) to (14,13).
        Point2D.Double p1 = new Point2D.Double( baseX - hWidth, baseY - hHeight);
        Point2D.Double p2 = new Point2D.Double( baseX + hWidth, baseY + hHeight);
    
        Line2D.Double line = new Line2D.Double( p1, p2);
        
        g.setStroke( new BasicStroke( owner.getStrokeWidth()));
        g.setColor( owner.getColor());
        try
        {g.draw( line);}
        catch ( Exception exc)
        {}
    }
}
