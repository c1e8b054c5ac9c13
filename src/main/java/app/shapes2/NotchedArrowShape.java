/*
 * Notched arrow marker with a default size of 8 wide by 11 high and filling off. draw scales that
 * size by the current size-index factors and getAlpha() and passes it to a TriangleShape.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

//
// Marker tip for notched arrows.
//
public class NotchedArrowShape extends FilledShape
{
    private TriangleShape triangle;
    public NotchedArrowShape( String name)
    {
        super( name);
        triangle = new TriangleShape( this);
        widthFactors[0] = .7;
        widthFactors[1] = .8;
        widthFactors[3] = 1.2;
        widthFactors[4] = 1.4;
        widthFactors[5] = 2.7;
        widthFactors[6] = 5.1;
        heightFactors[0] = 0.7142857142857143;
        heightFactors[1] = 0.8571428571428571;
        heightFactors[3] = 1.2142857142857142;
        heightFactors[4] = 1.4285714285714286;
        heightFactors[5] = 2.857142857142857;
        heightFactors[6] = 5.428571428571429;
        // Setting fill and size after creating the triangle works, since TriangleShape reads the
        // owner's state only when it draws.
        setFilled( false);
        setWidth( 8);
        setHeight( 11);

    }
    @Override
    public void draw( Graphics2D g, Point2D otherPoint, Point2D tip)
    {
        int sizeIndex = getSizeIndex();
        float alpha = getAlpha();
        double wf = widthFactors[sizeIndex] * alpha;
        double hf = heightFactors[sizeIndex] * alpha;
        triangle.drawTip( g, otherPoint, tip, wf * getWidth(), hf * getHeight());
    }
}
