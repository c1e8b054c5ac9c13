package ui.icons;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;

/**
 * ArrowIcon draws a trapezoid tab resting on top of a rectangle outline.
 *
 */
public class ArrowIcon
    implements Icon
{
    private final GeneralPath arrowPath;
    private final Rectangle2D barBounds;

    private static final float leftInset = 1.5f;
    private static final float topInset = 2f;
    private static final float tipOffset = 6f;
    private static final float tailDepth = 3f;
    private static final float spacing = 2f;

    /**
     * Build the trapezoid path drawn above the bar.
     * @returns GeneralPath representing the tab shape
     */
    private GeneralPath buildArrowPath()
    {
        // With the current constants: x = 1.5 + 2 + 6 = 9.5 for the tab's top right, and bar x =
        // 11.5, y = 5.
        float currentX = leftInset + spacing + tipOffset;
        float currentY = topInset;
        float barX = currentX + spacing;
        float barY = topInset + tailDepth;
        GeneralPath path = new GeneralPath();
        // The top edge runs from x 3.5 to 9.5 at y 2, and the bottom edge from 1.5 to 11.5 at y 5,
        // which widens the tab toward the bar.
        path.moveTo(leftInset + 2f, topInset);
        path.lineTo(currentX, currentY);
        path.lineTo(barX, barY);
        path.lineTo(leftInset, barY);
        path.closePath();
        return path;
    }

    /**
     * Build bar representation used to draw bar icon.
     * @returns Rectangle2D representing this icon's bar
     */
    private Rectangle2D buildBar()
    {
        float barWidth = 17f;
        float barTop = topInset + tailDepth;
        // The bar top is 2 + 3 = 5, and the height is 17 - 5 - 2 = 10, so the bar spans y 5 to 15
        // inside the 18-pixel icon.
        return new Rectangle2D.Float(0, barTop, barWidth,
                                     barWidth - barTop - spacing);
    }

    /**
     * gets arrow icon width.
     * @see javax.swing.Icon
     * @returns int as icon width
     */
    public int getIconWidth()
    {
        return 18;
    }

    /**
     * gets arrow icon height
     * @see javax.swing.Icon
     * @returns int as icon height
     */
    public int getIconHeight()
    {
        return 18;
    }

    /**
     * constructs the ArrowIcon.
     */
    public ArrowIcon()
    {
        arrowPath = buildArrowPath();
        barBounds = buildBar();
    }

    /**
     * draw the icon.
     * @see javax.swing.Icon
     * @param c Component
     * @param g Graphics
     * @param x int location to start painting in the x direction
     * @param y int location to start painting in the y direction
     */
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        // Painting is skipped for a non-2D Graphics.
        if (g instanceof Graphics2D) {

            Graphics2D g2 = (Graphics2D) g;
            AffineTransform oldTransform = g2.getTransform();

            try {
                g2.translate(x, y);
                g2.draw(arrowPath);
                g2.draw(barBounds);
            } finally {
                // The transform is restored even if drawing throws, so the caller's Graphics is
                // left as it was found.
                g2.setTransform(oldTransform);
            }
        }
    }
}
