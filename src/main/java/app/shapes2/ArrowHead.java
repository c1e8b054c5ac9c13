package app.shapes2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import app.shape4.BaseArrow;

//
// Draws a triangular arrow head for a BaseArrow.
//
public class ArrowHead
{
    private BaseArrow shape;
    public ArrowHead( BaseArrow s)
    {shape = s;}

    public BaseArrow getArrow()
    {return shape;}

    public void setArrow( BaseArrow s)
    {shape = s;}

    /**
     * Builds a head whose point is at e and whose base sits getHeight() back toward s, with each
     * base corner getWidth() off the stem.
     */
    public void draw( Graphics2D g, java.awt.geom.Point2D s,
                      java.awt.geom.Point2D e)
    {
        // Make copies of start and end points
        double sx = s.getX();
        double sy = s.getY();
        double ex = e.getX();
        double ey = e.getY();
        // Equal points would give a zero distance and make the divisions below produce NaN.
        if (sx == ex && sy == ey)
        {
            // Nudge the start so the two points never coincide
            sx = sx + 1;
        }

        // Set up x and y direction for later
        double xDirection = 1;
        if ( sx >= ex )
        {
            xDirection = -1;
        }
        double yDirection = 1;
        if ( sy >= ey )
        {
            yDirection = -1;
        }

        // Set deltas and their absolute values
        double dx = ex - sx;
        // dx1 and dy1 are the absolute sizes of the deltas, and the direction signs are put back
        // when the points are placed.
        double dx1 = dx * xDirection;
        double dy = ey - sy;
        double dy1 = dy * yDirection;

        // Get distance between the two points
        double baseAngle = Point2D.distance(ex, ey, sx, sy );
        int height = shape.getHeight();

        // Determine center of triangle base and widths of base
        // S1 = point on the stem at the base of the head
        // T1 = 'top' point of triangle
        // BR = bottom right hand point of triangle
        // BL = bottom left hand point of triangle
        double run = (dx1 / baseAngle) * (baseAngle - height);
        // S1 lies distance - height along the stem from s; for s=(0,0), e=(10,0) and height 4, S1
        // is (6,0).
        double rise = (dy1 / baseAngle) * (baseAngle - height);
        double S1_x = sx + ( run * xDirection );
        double S1_y = sy + ( rise * yDirection );
        int width = shape.getWidth();
        double dely = dy1 / baseAngle;
        double delx = dx1 / baseAngle;
        double dly = dely * width;
        // The base corners are offset along the perpendicular to the stem, each getWidth() from
        // S1.
        double dlx = delx * width;
        double T1_x = ex;
        double T1_y = ey;
        double BR_x = S1_x + ( dly * xDirection );
        double BR_y = S1_y - ( dlx * yDirection );
        double BL_x = S1_x - ( dly * xDirection );
        double BL_y = S1_y + ( dlx * yDirection );
        
        int[] xcoords = { (int)T1_x, (int)BR_x, (int)BL_x };
        int[] ycoords = { (int)T1_y, (int)BR_y, (int)BL_y };

        GeneralPath path = new GeneralPath();
        path.moveTo( (int)T1_x, (int)T1_y);
        path.lineTo( (int)BR_x, (int)BR_y);
        path.lineTo( (int)BL_x, (int)BL_y);
        path.closePath();
        
        Color c = shape.getColor();
        float w = shape.getStrokeWidth();
        g.setStroke( new BasicStroke( w));
        
        boolean filled = false;
        Color fill = null;
        if ( shape instanceof FilledShape)
        {
            FilledShape f = (FilledShape)shape;
            filled = f.isFilled();
            fill = f.getFillColor();
        }
        
        if ( filled)
        {
            // Fill the triangle
            g.setPaint( fill);
            g.fill( path);

            // Set color and draw the polygon outline
            g.setPaint( c);
            // Here xcoords and ycoords hold the three corners, so the outline is drawn around
            // the head.
            g.drawPolygon( xcoords, ycoords, 3);
        }
        else
        {
            g.setPaint( c);
            g.draw( path);
        }
    }
}
