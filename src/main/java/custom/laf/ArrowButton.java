/*
 * Paints a scroll-bar arrow button as a 14 by 14 box with two rounded corners and a black
 * triangle. Everything is drawn in an upward-pointing frame and rotated about the centre (7, 7) to
 * face the button's direction. While the button is pressed, the box takes ScrollBarUI's grip
 * shadow color.
 */
package custom.laf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

import javax.swing.plaf.basic.BasicArrowButton;

public class ArrowButton extends BasicArrowButton {

    private static final long serialVersionUID = -1415108884439935405L;

    /**
     * Shared by every instance and built once in the static block. Quadratic curves round only the
     * corners at (0,0) and (14,0), so after rotation the rounded corners sit on the side the arrow
     * points to.
     */
    protected static GeneralPath ARROW_PATH = new GeneralPath();

    protected ArrowButton(int orientation) {
        super(orientation);
    }

    static {
        ARROW_PATH.moveTo(0, 2);
        ARROW_PATH.quadTo(1, 1, 2, 0);
        ARROW_PATH.lineTo(12, 0);
        ARROW_PATH.quadTo(13, 1, 14, 2);
        ARROW_PATH.lineTo(14, 14);
        ARROW_PATH.lineTo(0, 14);
        ARROW_PATH.lineTo(0, 2);
    }

    @Override
    public void paint(Graphics g) {
        g.setColor(getBackground()); 
        
        g.fillRect(0, 0, getWidth() - 1, getHeight() - 1);

        Graphics2D g2 = (Graphics2D) g;

        double angle = 0;
        switch (getDirection()) {
            case NORTH:
                angle = 0;
                break;
            case SOUTH:
                angle = Math.PI;
                break;
            case EAST:
                angle = Math.PI / 2;
                break;
            case WEST:
                angle = 3 * (Math.PI / 2);
                break;
        }

        // Positive angles turn clockwise on screen, so EAST (π/2) makes the upward triangle point
        // right and WEST (3π/2) point left. A direction outside these four leaves the angle at 0.
        g2.rotate(angle, 7, 7);

        boolean pressed = getModel().isPressed();

        if (pressed) {
            g2.setColor(ScrollBarUI.GRIP_SHADOW_COLOR);
        } else {
            g2.setColor(getBackground());
        }

        g2.fill(ARROW_PATH);

        g2.setColor(new Color(115, 115, 115));
        g2.draw(ARROW_PATH);

        g2.setColor(Color.BLACK);
        g2.drawLine(7, 5, 7, 5);
        g2.drawLine(6, 6, 8, 6);
        g2.drawLine(5, 7, 9, 7);
        g2.drawLine(4, 8, 10, 8);

        // Coordinates are in the rotated frame, so each case picks the two edges that land on top
        // and left on screen. For EAST, the left edge x=1 maps to the top and the bottom edge y=13
        // maps to the left.
        if (!pressed) {
            g2.setColor(Color.WHITE);
            switch (getDirection()) {
                case NORTH:
                    g2.drawLine(2, 1, 12, 1);
                    g2.drawLine(1, 2, 1, 13);
                    break;
                case EAST:
                    g2.drawLine(1, 2, 1, 13);
                    g2.drawLine(1, 13, 13, 13);
                    break;
                case SOUTH:
                    g2.drawLine(1, 13, 13, 13);
                    g2.drawLine(13, 13, 13, 2);
                    break;
                case WEST:
                    g2.drawLine(13, 13, 13, 2);
                    g2.drawLine(2, 1, 12, 1);
                    break;
            }
        }
    }

    @Override
    public Dimension getPreferredSize() {
        // The outline stroked over 0..14 covers 15 pixels each way.
        return new Dimension(15, 15);
    }

}
