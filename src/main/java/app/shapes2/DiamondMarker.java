package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

//
// Class for drawing diamond markers.
//
public class DiamondMarker extends FilledShape
{
    /**
     * A FilledShape drawn by an EllipseDrawer, with equal width and height factors for every size
     * index.
     */
    private EllipseDrawer drawer;
    
    public DiamondMarker( String name)
    {
        super( name);
        setHeight( 6);
        setWidth( 5);
        drawer = new EllipseDrawer( this);
        // Index 2 is left at its inherited value; the other entries scale the 5-unit width up or
        // down by size.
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
    public void draw( Graphics2D g, Point2D otherPoint, Point2D tip)
    {
        // draw uses only the width factor, scaled by alpha as in getCornerPoints, and passes the
        // same size for both dimensions, so the figure is always square.
        int sizeIndex = getSizeIndex();
        double wf = widthFactors[sizeIndex] * getAlpha();
        double size = wf * getWidth();
        drawer.drawTip( g, otherPoint, tip, size, size);
    }

    @Override
    public Point2D[] getCornerPoints( Point2D otherPoint, Point2D tip)
    {
        Point2D.Double[] corners= new Point2D.Double[4];

        double tx = tip.getX();     // Location at which tip of the arrow is placed.
        double ty = tip.getY();

        int sizeIndex = getSizeIndex();
        float alpha = getAlpha();
        // As in draw, the corners apply alpha; hf and h are computed but not used.
        double wf = widthFactors[sizeIndex] * alpha;
        double hf = heightFactors[sizeIndex] * alpha;
    
        double w = getWidth();
        double h = getHeight();
        // The bounds are taken from the width alone, so the box is square with its top edge
        // centred on the tip.
        double[] shapeAdjustedSize = scaleSize( wf * w, wf * w);
        corners[0] = new Point2D.Double( tx - shapeAdjustedSize[0] / 2, ty);											//top left
        corners[1] = new Point2D.Double( tx + shapeAdjustedSize[0] / 2, ty);											//top right
        corners[2] = new Point2D.Double( tx - shapeAdjustedSize[0] / 2, ty + shapeAdjustedSize[1]);										//bottom left
        corners[3] = new Point2D.Double( tx + shapeAdjustedSize[0] / 2, ty + shapeAdjustedSize[1]);									//bottom right

        return corners;
    }
}
