/*
 * Draws a triangular tip for the owning BaseArrow with its apex at the tip point and its base
 * height below. It fills the triangle first when the owner is a FilledShape with filling on, then
 * outlines it in the owner's colour and stroke width.
 */
package app.shapes2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import app.shape4.BaseArrow;

public class TriangleShape extends TipPainter
{
   public TriangleShape( BaseArrow shape)
   {super( shape);}

   @Override
   public void drawTip( Graphics2D g, Point2D otherPoint, Point2D tip,
                       double width, double height)
   {
       float baseX = (float)tip.getX();
       float baseY = (float)tip.getY();
       
       // x1 is half the base width; for width 10 and height 8 at tip (20,30) the corners are
       // (20,30), (25,38) and (15,38).
       float x1 = (float)(width / 2);
       float y1 = baseY + (float)height;
       
       float x2 = baseX - x1;
       float y2 = y1;
       float x3 = baseX + x1;
       float y3 = y2;
       
       GeneralPath s = new GeneralPath();
       s.moveTo( baseX, baseY);
       s.lineTo( x3, y3);
       s.lineTo( x2, y2);
       s.closePath();

       g.setStroke( new BasicStroke( owner.getStrokeWidth()));
       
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
           g.setColor( fill);
           g.fill( s);
       }
       g.setColor( owner.getColor());
       
       try { g.draw( s);}
       catch (Exception e){}
    }
}
