/*
 * Closed arrow marker that scales its default size of 8 wide by 7 high by the factors for the
 * current size index and by getAlpha(). It then hands the result to a TriangleShape, which reads
 * its colour, stroke and fill from this marker.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

//
// Marker tip for closed arrows.
//
public class ClosedArrowShape extends FilledShape
{
    private TriangleShape triangle;
    public ClosedArrowShape( String name)
    {
        super( name);
        setHeight( 7);
        setWidth( 8);
        setFilled( false);
        triangle = new TriangleShape( this);
        // Index 2 is not set here, so it keeps the value the base class gives it.
        widthFactors[0] = .7;
        widthFactors[1] = .8;
        widthFactors[3] = 1.2;
        widthFactors[4] = 1.4;
        widthFactors[5] = 2.7;
        widthFactors[6] = 5.1;
        heightFactors[0] = .7;
        heightFactors[1] = .8;
        heightFactors[3] = 1.2;
        heightFactors[4] = 1.4;
        heightFactors[5] = 2.7;
        heightFactors[6] = 5.1;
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
