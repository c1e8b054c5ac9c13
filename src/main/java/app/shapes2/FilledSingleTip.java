package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

/**
 * Class to represent a filled single tip arrow.
 *
 *
 */
public class FilledSingleTip extends FilledShape{

    /**
     * Fields are set up before the constructor body, while filled is still the superclass default.
     */
    private EllipseDrawer headShape = new EllipseDrawer(this);
    private HorizontalLine bodyShape = new HorizontalLine(this);


    /** Sets up the tip.
     *  @param id the identifier for this tip
     */
    public FilledSingleTip(String id) {
        super(id);

        // filled is set false first and true at the end, so it ends up filled.
        setFilled(false);
        setWidth(6);
        setHeight(12);
        scale = getWidth() / (getHeight() * 1.0);

        // Index 2 is left unset, so it keeps the superclass value.
        widthFactors[0] = 0.75;
        widthFactors[1] = 0.875;
        widthFactors[3] = 1.125;
        widthFactors[4] = 1.375;
        widthFactors[5] = 2.625;
        widthFactors[6] = 4.875;

        // These values are multiples of 1/11, the same as SingleTip.
        heightFactors[0] = 0.7272727272727273;
        heightFactors[1] = 0.8181818181818182;
        heightFactors[3] = 1.1818181818181819;
        heightFactors[4] = 1.4545454545454546;
        heightFactors[5] = 2.8181818181818183;
        heightFactors[6] = 5.2727272727272725;

        setFilled(true);
    }


    /**
     * Draws a Filled Single Tip Arrow at the Point begin and end using a Graphics2D.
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

        double x = end.getX();
        double y = end.getY();

        //Using the ellipse as the head of the SingleTip.
        double[] size = getScaledSize();
        // A round head of side size[0] at the tip.
        headShape.drawTip(g2,begin,end,size[0],size[0]);
        // The body starts three quarters of the scaled height below the tip.
        Point2D adjEnd = new Point2D.Double(x,y+size[1]*3/4);

        bodyShape.drawTip(g2,begin,adjEnd,size[0],size[1]);
    }



}
