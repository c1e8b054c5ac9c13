package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

/**
 * Class to represent a filled triple tip arrow.
 *
 *
 */
public class FilledTripleTip extends FilledShape {

    private EllipseDrawer headShape;
    private HorizontalLine bodyShape;

    /**
     * Sets up the tip.
     */
    public FilledTripleTip(String id) {

        super(id);

        setHeight(14);
        setWidth(6);
        scale = getWidth() / (getHeight() * 1.0);

        // filled is false while the head drawer is made and true from then on, before the body
        // drawer is made.
        setFilled(false);

        headShape = new EllipseDrawer(this);

        setFilled(true);

        bodyShape = new HorizontalLine(this);

        // Index 2 is left unset, so it keeps the superclass value.
        widthFactors[0] = 0.75;
        widthFactors[1] = 0.875;
        widthFactors[3] = 1.125;
        widthFactors[4] = 1.375;
        widthFactors[5] = 2.625;
        widthFactors[6] = 4.875;

        // These values are multiples of 1/18, the same as TripleTip.
        heightFactors[0] = 0.6666666666666666;
        heightFactors[1] = 0.7777777777777778;
        heightFactors[3] = 1.1666666666666667;
        heightFactors[4] = 1.3888888888888888;
        heightFactors[5] = 2.7777777777777777;
        heightFactors[6] = 5.277777777777778;


    }


    /**
     * Draws a Filled Triple Tip Arrow at the Point begin and end using a Graphics2D.
     * 
     * @param g2 graphics context.
     * @param begin Starting point to draw the arrow.
     * @param end end point where the arrow is pointed to.
     */
    public void draw(Graphics2D g2, Point2D begin, Point2D end){

        int sizeIndex = getSizeIndex();
        float alpha = getAlpha();

        // w and h are computed but not used by the drawing below.
        double insetWidth = (widthFactors[sizeIndex] * alpha);
        double insetHeight = (heightFactors[sizeIndex] * alpha);
        double w = getWidth() * insetWidth;
        double h = getHeight() * insetHeight;


        // Using the ellipse as the head of the TripleTip.
        double[] size = getScaledSize();
        headShape.drawTip(g2,begin,end,size[0],size[0]);
        // First body line at 35/50 of the scaled height; with size[1] 14 that is 9.8.
        Point2D adjEnd = new Point2D.Double(end.getX(),end.getY()+size[1]*35/50);

        bodyShape.drawTip(g2,begin,adjEnd,size[0],size[1]);

        // The second line is a full scaled height below the tip; the third keeps the same spacing beyond it.
        adjEnd.setLocation(end.getX(),end.getY()+size[1]);
        bodyShape.drawTip(g2,begin,adjEnd,size[0],size[1]);

        adjEnd.setLocation(end.getX(),end.getY()+size[1]*65/50);
        bodyShape.drawTip(g2,begin,adjEnd,size[0],size[1]);


    }

}
