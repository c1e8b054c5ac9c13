/*
 * Filled triangle marker, 7 wide by 11 high by default. Its draw scales that size by the
 * size-index factors and getAlpha() and draws it through a TriangleShape, which fills it with this
 * marker's fill colour while filling stays on.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

//
// Marker tip for arrows
//
public class TriangleMarker extends FilledShape
{
    private TriangleShape triangle;
    public TriangleMarker( String name)
    {
        super( name);
        setFilled( true);
        triangle = new TriangleShape( this);
        setWidth( 7);
        setHeight( 11);
        widthFactors[0] = 0.6666666666666666;
        widthFactors[1] = 0.7777777777777778;
        widthFactors[3] = 1.2222222222222223;
        widthFactors[4] = 1.4444444444444444;
        widthFactors[5] = 3.2222222222222223;
        widthFactors[6] = 5.555555555555555;
        
        heightFactors[0] = 0.6923076923076923;
        heightFactors[1] = 0.8461538461538461;
        heightFactors[3] = 1.2307692307692308;
        heightFactors[4] = 1.4615384615384615;
        heightFactors[5] = 2.769230769230769;
        heightFactors[6] = 5.769230769230769;
   }
    @Override
    public void draw( Graphics2D g, Point2D otherPoint, Point2D tip)
    {
        int sizeIndex = getSizeIndex();
        float alpha = getAlpha();
        // At size index 3 with alpha 1 the triangle is 7 × 1.222 ≈ 8.56 wide and 11 × 1.231 ≈
        // 13.54 high.
        double wf = widthFactors[sizeIndex] * alpha;
        double hf = heightFactors[sizeIndex] * alpha;
        triangle.drawTip( g, otherPoint, tip, wf * getWidth(), hf * getHeight());
    }
}
