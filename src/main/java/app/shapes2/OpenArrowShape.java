/*
 * Open arrow marker, 8 wide by 4 high and unfilled by default. Its draw scales that size by the
 * size-index factors and getAlpha() and draws it as a TriangleShape.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

//
// Marker tip for open arrows.
//
public class OpenArrowShape extends FilledShape
{
    private TriangleShape triangle;
    public OpenArrowShape( String name)
    {
        super( name);
        setHeight( 4);
        setWidth( 8);
        setFilled( false);
        triangle = new TriangleShape( this);
        widthFactors[0] = .7;
        widthFactors[1] = .8;
        widthFactors[3] = 1.2;
        widthFactors[4] = 1.4;
        widthFactors[5] = 2.7;
        widthFactors[6] = 5.1;
        heightFactors[0] = 0.6666666666666666;
        heightFactors[1] = 0.8333333333333334;
        heightFactors[3] = 1.1666666666666667;
        heightFactors[4] = 1.3333333333333333;
        heightFactors[5] = 2.3333333333333335;
        heightFactors[6] = 4.333333333333333;
    }
    @Override
    public void draw( Graphics2D g, Point2D otherPoint, Point2D tip)
    {
        int sizeIndex = getSizeIndex();
        float alpha = getAlpha();
        // At size index 5 with alpha 1 the triangle is 8 × 2.7 = 21.6 wide and 4 × 2.333 ≈ 9.33
        // high.
        double wf = widthFactors[sizeIndex] * alpha;
        double hf = heightFactors[sizeIndex] * alpha;
        triangle.drawTip( g, otherPoint, tip, wf * getWidth(), hf * getHeight());
    }
}
