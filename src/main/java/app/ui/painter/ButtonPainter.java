/*
 * Static helpers paint a button's rounded border, gradient background and dotted focus ring. The
 * border color comes from the Linux look and feel palette and is read once at class load. The
 * background method keeps its gradient, colors and bounds in shared static fields that each call
 * overwrites before use, and the focus ring leaves its dotted stroke on the graphics context.
 */
package app.ui.painter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

import javax.swing.AbstractButton;

import v.linuxlaf.LinuxLookAndFeel;

public class ButtonPainter {
    public static final int ARC_SIZE = 5;
    public static final int ARC_HEIGHT = 5;
    /**
     * Read once when the class loads, so later palette changes are not reflected.
     */
    private static Color borderColor = LinuxLookAndFeel.getInstance()
            .getPalette().getButtonColors().getBorderColor();

    private static GradientPaint gradientPaint;
    private static Color fillColor;
    private static Color gradientEndColor;

    public static void paintRoundBorder(Graphics g, AbstractButton b, boolean highlight) {
        int w = b.getWidth() - 1;
        int h = b.getHeight() - 1;
        g.setColor(borderColor);
        // Width and height are size minus one so the outline's right and bottom edges fall inside
        // the component.
        g.drawRoundRect(0, 0, w, h, ARC_SIZE, ARC_HEIGHT);
        // Pressed or hovered buttons get a grey inner edge instead of white.
        g.setColor(highlight ? new Color(177, 177, 177) : Color.WHITE);
        // Inner top and left lines start ARC_SIZE-3 = 2 pixels in, clearing the rounded corners.
        g.drawLine(ARC_SIZE - 3, 1, w - ARC_SIZE + 3, 1);
        g.drawLine(1, ARC_SIZE - 3, 1, h - ARC_SIZE + 3);
    }

    private static Rectangle bounds = new Rectangle();

    public static void paintGradientBackground(Graphics g, AbstractButton b, boolean showAsPressed) {
        Graphics2D g2 = (Graphics2D) g;

        // A pressed 50x20 button fills 48x18 from (1,1), leaving the border pixels untouched;
        // otherwise it fills 49x19 from (0,0).
        if (showAsPressed) {
            fillColor = new Color(191, 191, 191);

            bounds.x = 1;
            bounds.y = 1;
            bounds.width = b.getWidth() - 2;
            bounds.height = b.getHeight() - 2;
        }
        else {
            fillColor = b.getBackground();
            bounds.x = 0;
            bounds.y = 0;
            bounds.width = b.getWidth() - 1;
            bounds.height = b.getHeight() - 1;
        }

        // The end color is 16 darker per channel, clamped at zero: 191 gives 175, and a channel of
        // 10 gives 0.
        gradientEndColor = new Color(Math.max(0, fillColor.getRed() - 16),
                Math.max(0, fillColor.getGreen() - 16), Math.max(0, fillColor.getBlue() - 16));

        int endY = b.getHeight();

        // The gradient always spans the full height, whichever bounds are filled.
        gradientPaint = new GradientPaint(0, 0, fillColor, 0, endY,
                gradientEndColor);
        g2.setPaint(gradientPaint);
        g2.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    /**
     * A dash array of 1 on, 1 off gives a dotted line.
     */
    private static final Stroke focusStroke =
            new BasicStroke(1.0f,
                    BasicStroke.CAP_BUTT,
                    BasicStroke.JOIN_MITER,
                    10.0f, new float[]{1.0f, 1.0f}, 0.0f);

    public static void paintFocusRing(Graphics g, AbstractButton b) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setStroke(focusStroke);
        g.setColor(Color.BLACK);
        // For a 60x24 button the ring is drawn at (3,3) with size 53x17, leaving a 3-pixel gap on
        // every side.
        g.drawRect(ARC_HEIGHT - 2, ARC_HEIGHT - 2 , b.getWidth() - (ARC_HEIGHT + 2), b.getHeight() - (ARC_HEIGHT + 2));
    }
}
