/*
 * Arrow end, 8 wide by 4 high by default, that scales its size by the size-index factors and
 * getAlpha() and delegates drawing to an OpenTip built on itself. It extends BaseArrow directly,
 * so it has no fill flag or fill properties.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import app.shape4.BaseArrow;

public class OvalShape extends BaseArrow
{
    private OpenTip drawer;
    
    public OvalShape( String name)
    {
        super( name);
        setHeight( 4);
        setWidth( 8);
        drawer = new OpenTip( this);
        widthFactors[0] = .7;
        widthFactors[1] = .8;
        widthFactors[3] = 1.2;
        widthFactors[4] = 1.4;
        widthFactors[5] = 2.7;
        widthFactors[6] = 5.1;
        
        // Indexes 0 and 1 share the same height factor, so those two sizes differ only in width.
        heightFactors[0] = 0.8333333333333334;
        heightFactors[1] = 0.8333333333333334;
        heightFactors[3] = 1.1666666666666667;
        heightFactors[4] = 1.3333333333333333;
        heightFactors[5] = 2.5;
        heightFactors[6] = 4.5;
    }
    
    @Override
    public void draw( Graphics2D g, Point2D otherPoint, Point2D tip)
    {
        int sizeIndex = getSizeIndex();
        float alpha = getAlpha();
        double wf = widthFactors[sizeIndex] * alpha;
        double hf = heightFactors[sizeIndex] * alpha;
        drawer.drawTip( g, otherPoint, tip, wf * getWidth(), hf * getHeight());
    }
}
