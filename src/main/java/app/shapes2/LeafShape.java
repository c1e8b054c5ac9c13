package app.shapes2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import app.shape4.BaseArrow;

/**
 * A leaf outline: two curved sides meeting at the tip and a curved base that bows toward the tip,
 * fillable when the owner is a FilledShape.
 */
public class LeafShape extends TipPainter
{
    public LeafShape( BaseArrow shape)
    {super( shape);}

    @Override
    public void drawTip( Graphics2D g, Point2D otherPoint, Point2D tip,
                         double width, double height)
    {
        // Tip
        float tx = (float)tip.getX();
        float ty = (float)tip.getY();
        
        // Half width and base y
        float x1 = (float)(width / 2);
        float y1 = (float)(ty + height);
               
        // Base corners
        float x2 = tx - x1;
        float y2 = y1;
        float x3 = tx + x1;
        float y3 = y2;
        
        // Control point offsets
        float c1 = (float)(width / 48);
        // The side control points sit at ty + height/5 + 2*height/3; for a height of 30 that is ty
        // + 26.
        float c2 = (float)(height * 4 / 6);
        
        // Control point x and y for the first side
        float cp1x = tx - c1;
        float cp1y = (float)(ty + height / 5 + c2);
        
        // Control point x and y for the second side
        float cp2x = tx + c1;
        float cp2y = (float)(ty + height / 5 + c2);
        
        // Control point for the base curve
        float cp3x = tx;
        // The base curve bends up to 0.75 of the height, which gives the base a concave shape.
        float cp3y = (float)(ty + height * 7.5 / 10);
        
        GeneralPath s = new GeneralPath();
        s.moveTo( x2, y2); 								//start at the left base corner
        s.curveTo( x2, y2, cp1x, cp1y, tx, ty); 		//curve up to the tip
        s.curveTo( tx, ty, cp2x, cp2y, x3, y3); 		//curve down to the right base corner
        s.curveTo( x3, y3, cp3x, cp3y, x2, y2);			//curve back along the base
        s.closePath();									//close the outline

        // Butt caps and bevel joins keep the sharp point and corners from growing beyond the
        // outline.
        g.setStroke(new BasicStroke(owner.getStrokeWidth(), BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL));
        
        boolean filled = false;
        Color fill = null;
        if ( owner instanceof FilledShape)
        {
            FilledShape f = (FilledShape)owner;
            filled = f.isFilled();
            fill = f.getFillColor();
        }
        // The fill is painted first, then the outline is stroked over it in the owner's color.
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
