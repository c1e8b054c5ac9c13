/*
 * Draws a tip as a single horizontal line of length width centred on the tip point, in the owner's
 * colour and stroke width.
 */
package app.shapes2;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import app.shape4.BaseArrow;

public class HorizontalLine extends TipPainter
{
    public HorizontalLine( BaseArrow shape)
    {
        super( shape);
    }

    @Override
    public void drawTip( Graphics2D g, Point2D otherPoint, Point2D tip,
                         double width, double height)
    {
        double hw = width / 2;
        
        double x = tip.getX();
        double y = tip.getY();
        // For width 10 at tip (50,20) the line runs from (45,20) to (55,20).
        Line2D.Double line1 = new Line2D.Double( x - hw, y, x + hw, y);
       
        float w = owner.getStrokeWidth();
        g.setStroke( new BasicStroke( w));
        g.setColor(owner.getColor() );
        try
        {g.draw( line1);}
        catch ( Exception exc)
        {}
    }
}
