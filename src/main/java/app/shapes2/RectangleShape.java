/*
 * Draws a square tip whose top edge is centred on the tip point. It fills the square first when
 * the owner is a FilledShape with filling on, then outlines it in the owner's colour and stroke
 * width.
 */
package app.shapes2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import app.shape4.BaseArrow;

public class RectangleShape extends TipPainter
{
    public RectangleShape( BaseArrow shape)
    {super( shape);}
    
    @Override
    public void drawTip( Graphics2D g, Point2D otherPoint, Point2D tip,
                         double width, double height)
    {
        Color c = owner.getColor();
        float w = owner.getStrokeWidth();
        g.setStroke( new BasicStroke( w));
        
        boolean filled = false;
        Color fill = null;
        if ( owner instanceof FilledShape)
        {
            FilledShape f = (FilledShape)owner;
            filled = f.isFilled();
            fill = f.getFillColor();
        }
        
        double x = tip.getX() - width / 2;
        double y = tip.getY();
        double w2 = width;
        // The side length comes from width for both dimensions, so the height argument does not
        // change the figure; width 6 at tip (10,10) gives a square from (7,10) to (13,16).
        double h = width;
        Rectangle2D.Double rect = new Rectangle2D.Double( x, y, w2, h);

        if ( filled)
        {
            g.setPaint( fill);
            g.fill( rect);
        }
            
        g.setPaint( c);
        
        try
        {g.draw( rect);}
        catch ( Exception exc)
        {}
    }
}
