package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

/**
 * Class to represent a double tip arrow.
 *
 *
 */
    public class DoubleTip extends FilledShape {

        private EllipseDrawer headShape;
        private HorizontalLine bodyShape;

        /**
         * Sets up the tip.
         */
        public DoubleTip(String id) {

            // Height is set before width here; scale uses both, so it is computed after both.
            super(id);

            setHeight(12);
            setWidth(6);
            scale = getWidth() / (getHeight() * 1.0);

            setFilled(false);

            headShape = new EllipseDrawer(this);
            bodyShape = new HorizontalLine(this);

            // Index 2 is left unset, so it keeps the superclass value.
            widthFactors[0] = 0.75;
            widthFactors[1] = 0.875;
            widthFactors[3] = 1.125;
            widthFactors[4] = 1.375;
            widthFactors[5] = 2.625;
            widthFactors[6] = 4.875;

            // These values are multiples of 1/14; 0.714... is 10/14.
            heightFactors[0] = 0.7142857142857143;
            heightFactors[1] = 0.8571428571428571;
            heightFactors[3] = 1.2142857142857142;
            heightFactors[4] = 1.4285714285714286;
            heightFactors[5] = 2.857142857142857;
            heightFactors[6] = 5.428571428571429;

        }


        /**
         * Draws a Double Tip Arrow at the Point begin and end using a Graphics2D.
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

            //Using the ellipse as the head of the DoubleTip.
            double[] size = getScaledSize();
            // The ellipse head has both sides size[0], so it is round.
            headShape.drawTip(g2,begin,end,size[0],size[0]);
            // First body line at three quarters of the scaled height below the tip; with size[1]
            // 12 that is 9.
            Point2D adjEnd = new Point2D.Double(end.getX(),end.getY()+size[1]*3/4);

            bodyShape.drawTip(g2,begin,adjEnd,size[0],size[1]);

            // Second body line a full scaled height below the tip, giving two strokes.
            adjEnd.setLocation(end.getX(),end.getY()+size[1]);
            bodyShape.drawTip(g2,begin,adjEnd,size[0],size[1]);

    }



}
