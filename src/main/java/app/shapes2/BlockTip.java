package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

/**
 * Block tip with a small round stem at the tip and a diamond shape below it, drawn unfilled.
 */
public class BlockTip extends FilledShape {

    private DiamondShape boxShape;
    private EllipseDrawer shaftShape;
    private double x = 1.0/3;

    /**
     * Sets up the tip.
     */
    public BlockTip(String id) {

        super(id);

        // Height 15 and width 5 give a scale of 1/3.
        setHeight(15);
        setWidth(5);
        scale = (double) getWidth() / (getHeight() * 1.0);

        boxShape = new DiamondShape(this);
        shaftShape = new EllipseDrawer(this);

        setFilled(false);

        // Index 2 is left unset, so it keeps the superclass value.
        widthFactors[0] = 0.7272727272727273;
        widthFactors[1] = 0.8181818181818182;
        widthFactors[3] = 1.1818181818181819;
        widthFactors[4] = 1.4545454545454546;
        widthFactors[5] = 2.8181818181818183;
        widthFactors[6] = 5.2727272727272725;

        // These values are multiples of 1/27; 0.7037... is 19/27.
        heightFactors[0] = 0.7037037037037037;
        heightFactors[1] = 0.8148148148148148;
        heightFactors[3] = 1.2222222222222223;
        heightFactors[4] = 1.4444444444444444;
        heightFactors[5] = 2.925925925925926;
        heightFactors[6] = 5.592592592592593;


    }


    /**
     * Draws a Block Tip Arrow at the Point begin and end using a Graphics2D.
     * 
     * @param g2 graphics context.
     * @param begin Starting point to draw the arrow.
     * @param end end point where the arrow is pointed to.
     */
    public void draw(Graphics2D g2, Point2D begin, Point2D end){

        double x = end.getX();
        double y = end.getY();
        double[] size = getScaledSize();

        // The stem is a quarter of the scaled height; with size[1] 15 it is 3.75.
        double ratio = 1.0/4.0;

        double h = size[1] * ratio;

        h = size[1] * ratio;

        // Draw stem
        shaftShape.drawTip(g2, begin, end, h, h);

        // The box begins right below the stem, h below the tip.
        Point2D adjEnd = new Point2D.Double(x, y + h);
        // The box is 1.4 times the scaled width, so it is wider than the tip.
        boxShape.drawTip(g2, begin, adjEnd, size[0] * 1.4, size[1]);

    }




    /**
     * Gets the corner points.
     *
     * @param begin the beginning point.
     * @param end the end point.
     */
    public Point2D[] getCornerPoints(Point2D begin, Point2D end) {

        // Order is top left, top right, bottom left, bottom right, with the top edge level with
        // the tip.
        Point2D.Double[] corners = new Point2D.Double[4];

        double tipX = end.getX();
        double tipY = end.getY();

        int sizeIndex = getSizeIndex();
        float alpha = getAlpha();

        // Uses the width and height factors for the current size and alpha, not getScaledSize as
        // draw does.
        double insetWidth = (widthFactors[sizeIndex] * alpha);
        double insetHeight = (heightFactors[sizeIndex] * alpha);
        double w = getWidth() * insetWidth;
        double h = getHeight() * insetHeight;

        double baseY = tipY ;

        // The height h + h/4 covers the box and the stem above it.
        double[] baseSize = scaleSize(w * 1.4, h + h / 4);

        corners[0] = new Point2D.Double(tipX - baseSize[0] / 2, baseY);
        corners[1] = new Point2D.Double(tipX + baseSize[0] / 2, baseY);
        corners[2] = new Point2D.Double(tipX - baseSize[0] / 2, baseY + baseSize[1]);
        corners[3] = new Point2D.Double(tipX + baseSize[0] / 2, baseY + baseSize[1]);

        System.out.println("222");
        return corners;

    }



}
