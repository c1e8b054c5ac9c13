/*
 * Arrow end, 8 wide by 12 high by default, that scales its size by the size-index factors and
 * getAlpha() and delegates drawing to an OpenTip built on itself. It has no fill settings because
 * it extends BaseArrow directly.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import app.shape4.BaseArrow;

public class RoundShape extends BaseArrow
{
    private OpenTip drawer;
    public RoundShape( String name)
    {
        super( name);
        setHeight( 12);
        setWidth( 8);
        drawer = new OpenTip( this);
        widthFactors[0] = .7;
        widthFactors[1] = .8;
        widthFactors[3] = 1.2;
        widthFactors[4] = 1.4;
        widthFactors[5] = 2.7;
        widthFactors[6] = 5.2;
        heightFactors[0] = 0.7142857142857143;
        heightFactors[1] = 0.8571428571428571;
        heightFactors[3] = 1.2142857142857142;
        heightFactors[4] = 1.4285714285714286;
        heightFactors[5] = 2.857142857142857;
        heightFactors[6] = 5.428571428571429;
    }
    @Override
    public void draw( Graphics2D g, Point2D otherPoint, Point2D tip)
    {
        int sizeIndex = getSizeIndex();
        float alpha = getAlpha();
        // At size index 6 with alpha 1 it passes 8 × 5.2 = 41.6 wide by 12 × 5.43 ≈ 65.1 high.
        double wf = widthFactors[sizeIndex] * alpha;
        double hf = heightFactors[sizeIndex] * alpha;
        drawer.drawTip( g, otherPoint, tip, wf * getWidth(), hf * getHeight());
    }
}
