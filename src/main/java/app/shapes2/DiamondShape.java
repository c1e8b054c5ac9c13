/*
 * Draws a diamond tip for the owning BaseArrow, filling it first when the owner is a FilledShape
 * with filling on, then stroking its outline in the owner's colour and stroke width.
 */
package app.shapes2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import app.shape4.BaseArrow;

public class DiamondShape extends TipPainter
{
    public DiamondShape( BaseArrow shape)
    {super( shape);}

    @Override
    public void drawTip( Graphics2D g, Point2D otherPoint, Point2D tip,
                         double width, double height)
    {

        float baseX = (float)tip.getX();
        float baseY = (float)tip.getY();
        
        float hw = (float)(width / 2);
        float hh = (float)(height / 2);
       
        // Corners run top, right, bottom, left: for width 10 and height 12 at tip (0,0) they are
        // (0,0), (5,6), (0,12) and (-5,6), so the tip is the top point.
        float x1 = baseX;
        float y1 = baseY;
        
        float x2 = baseX + hw;
        float y2 = baseY + hh;
        
        float x3 = baseX;
        float y3 = (float)(baseY + height);
        
        float x4 = baseX - hw;
        float y4 = baseY + hh;
        
        GeneralPath s = new GeneralPath();
        s.moveTo( x1, y1);
        s.lineTo( x2, y2);
        s.lineTo( x3, y3);
        s.lineTo( x4, y4);
        s.closePath();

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
        
        if ( filled)
        {
            g.setPaint( fill);
            g.fill( s);
        }
            
        // The outline colour is set after the fill so the edge is painted over the filled
        // interior.
        g.setPaint( c);
        
        try
        {g.draw( s);}
        catch ( Exception exc)
        {}
    }
}
