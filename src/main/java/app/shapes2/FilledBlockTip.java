package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

/**
 * Class to represent a filled blocktip arrow.
 *
 *
 */
public class FilledBlockTip extends FilledShape {

    private DiamondShape boxShape;
    private EllipseDrawer shaftShape;   //椭圆形箭头形状定义。
    private double x = 1.0/3;

    /**
     * Sets up the tip.
     */
    public FilledBlockTip(String id) {

        super(id);

        // Height 15 and width 5 give a scale of 1/3.
        setHeight(15);     //由超类定义的方法，设置高度
        setWidth(5);
        scale = (double) getWidth() / (getHeight() * 1.0);

        boxShape = new DiamondShape(this);
        shaftShape = new EllipseDrawer(this);

        // Index 2 is left unset, so it keeps the superclass value.
        widthFactors[0] = 0.7272727272727273;
        widthFactors[1] = 0.8181818181818182;
        widthFactors[3] = 1.1818181818181819;
        widthFactors[4] = 1.4545454545454546;
        widthFactors[5] = 2.8181818181818183;
        widthFactors[6] = 5.2727272727272725;

        // These values are multiples of 1/27, the same as BlockTip.
        heightFactors[0] = 0.7037037037037037;
        heightFactors[1] = 0.8148148148148148;
        heightFactors[3] = 1.2222222222222223;
        heightFactors[4] = 1.4444444444444444;
        heightFactors[5] = 2.925925925925926;
        heightFactors[6] = 5.592592592592593;

        // Only the stem is drawn filled; draw turns filling off for the box.
        setFilled(true);
    }


    /**
     * Draws a Filled Block Tip Arrow at the Point begin and end using a Graphics2D.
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

        // The box starts right below the stem.
        Point2D adjEnd = new Point2D.Double(x, y + h);

        // The box is always drawn unfilled.
        boolean filled = isFilled();
        // Filling is turned off only for the box and then restored, so the stem and later draws
        // stay filled.
        setFilled(false);
        boxShape.drawTip(g2, begin, adjEnd, size[0] * 1.4, size[1]);
        setFilled(filled);

    }

    /**
     * Gets the corner points.
     *
     * @param begin the beginning point.
     * @param end the end point.
     */
    public Point2D[] getCornerPoints(Point2D begin, Point2D end) {
        // Order is top left, top right, bottom left, bottom right, with the top edge at the tip.
        Point2D.Double[] corners = new Point2D.Double[4];

        double x = end.getX();
        double y = end.getY();

        int sizeIndex = getSizeIndex();
        float alpha = getAlpha();

        // Uses the size factors and alpha, not getScaledSize as draw does.
        double insetWidth = (widthFactors[sizeIndex] * alpha);
        double insetHeight = (heightFactors[sizeIndex] * alpha);
        double w = getWidth() * insetWidth;
        double h = getHeight() * insetHeight;

        double baseY = y ;

        // Box width 1.4 times w; the height h + h/4 takes in the stem.
        double[] baseSize = scaleSize(w * 1.4, h + h / 4);

        corners[0] = new Point2D.Double(x - baseSize[0] / 2, baseY);
        corners[1] = new Point2D.Double(x + baseSize[0] / 2, baseY);
        corners[2] = new Point2D.Double(x - baseSize[0] / 2, baseY + baseSize[1]);
        corners[3] = new Point2D.Double(x + baseSize[0] / 2, baseY + baseSize[1]);

        return corners;
    }


}
