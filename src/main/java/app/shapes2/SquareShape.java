/*
 * Square marker whose setters keep width and height equal, starting at 6 by 6. draw scales the
 * size by the size-index factors and getAlpha() and passes it to a RectangleShape. getCornerPoints
 * computes the matching box around the tip with the same scaling.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class SquareShape extends FilledShape
{
    private RectangleShape rectangle;
    public SquareShape( String name)
    {
        super( name);
        rectangle = new RectangleShape( this);
        // Calling the overridden setWidth here also sets the height to 6, so no separate setHeight
        // call is needed.
        setWidth( 6);
        widthFactors[0] = 0.7142857142857143;
        widthFactors[1] = 0.8571428571428571;
        widthFactors[3] = 1.1428571428571428;
        widthFactors[4] = 1.4285714285714286;
        widthFactors[5] = 2.857142857142857;
        widthFactors[6] = 5.428571428571429;
        heightFactors[0] = 0.7142857142857143;
        heightFactors[1] = 0.8571428571428571;
        heightFactors[3] = 1.1428571428571428;
        heightFactors[4] = 1.4285714285714286;
        heightFactors[5] = 2.857142857142857;
        heightFactors[6] = 5.428571428571429;
    }
    @Override
    public void setWidth( int w)
    {
        super.setWidth( w);
        height = w;     // Keep height equal to width
    }
    @Override
    public void setHeight( int h)
    {
        super.setHeight( h);
        // This mirrors setWidth by writing the width field directly, so either setter leaves both
        // sides at the same value; setHeight(9) makes both 9.
        width = h;
    }
    @Override
    public void draw( Graphics2D g, Point2D otherPoint, Point2D tip)
    {
        int sizeIndex = getSizeIndex();
        // draw applies alpha, as getCornerPoints does, so the two sizes match.
        float alpha = getAlpha();
        double wf = widthFactors[sizeIndex] * alpha;
        double hf = heightFactors[sizeIndex] * alpha;
        rectangle.drawTip( g, otherPoint, tip, wf * getWidth(),
            hf * getHeight());
    }

    @Override
    public Point2D[] getCornerPoints( Point2D otherPoint, Point2D tip)
    {
        Point2D.Double[] corners= new Point2D.Double[4];

        double tx = tip.getX();     // Location at which tip of the arrow is placed.
        double ty = tip.getY();

        int sizeIndex = getSizeIndex();
        float alpha = getAlpha();
        double wf = widthFactors[sizeIndex] * alpha;
        double hf = heightFactors[sizeIndex] * alpha;
    
        double w = getWidth();
        double h = getHeight();
        // Both dimensions use the width factor, giving a square. The box spans half of scaleSize's
        // first value on each side of the tip's x and runs down from the tip's y by its second
        // value, matching the placement RectangleShape uses when drawing.
        double[] shapeAdjustedSize = scaleSize( wf * w, wf * w);
        corners[0] = new Point2D.Double( tx - shapeAdjustedSize[0] / 2, ty);											//top left
        corners[1] = new Point2D.Double( tx + shapeAdjustedSize[0] / 2, ty);											//top right
        corners[2] = new Point2D.Double( tx - shapeAdjustedSize[0] / 2, ty + shapeAdjustedSize[1]);										//bottom left
        corners[3] = new Point2D.Double( tx + shapeAdjustedSize[0] / 2, ty + shapeAdjustedSize[1]);									//bottom right

        return corners;
    }
}
