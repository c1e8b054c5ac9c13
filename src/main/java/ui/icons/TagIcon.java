package ui.icons;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;

/**
 * TagIcon draws a tag shape.
 *
 */
public class TagIcon
    implements Icon
{
    private final GeneralPath tagPath;

    private static final int tagWidth = 14;
    private static final int tagHeight = 11;
    private static final int pointDepth = 3;

    /**
     * buildTagPath builds the general path used to draw the tag icon.
     * @returns <code>GeneralPath</code> representing this icon's shape
     */
    private GeneralPath buildTagPath()
    {
        // The point starts 3 down so the shape sits below the icon's top edge.
        float currentX = 0f;
        float currentY = pointDepth;
        GeneralPath path = new GeneralPath();
        path.moveTo(currentX, currentY);
        // With tagWidth 14, tagHeight 11 and pointDepth 3, the vertices are (0,3), (14,3),
        // (17,8.5), (14,14), (0,14) and (3,8.5). This gives a pointed right end and a notched left
        // end.
        path.lineTo(currentX += tagWidth, currentY);
        path.lineTo(currentX += pointDepth, currentY += (tagHeight / 2.0f));
        path.lineTo(currentX -= pointDepth, currentY += (tagHeight / 2.0f));
        path.lineTo(currentX -= tagWidth, currentY);
        // currentY is not reassigned here, so the notch lands at the vertical middle, 8.5.
        path.lineTo(currentX += pointDepth, currentY - (tagHeight / 2.0f));
        path.closePath();
        return path;
    }

    /**
     * gets icon width.
     * @see javax.swing.Icon
     * @returns int icon width.
     */
    public int getIconWidth()
    {
        return 18;
    }

    /**
     * gets icon height.
     * @see javax.swing.Icon
     * @returns int icon height.
     */
    public int getIconHeight()
    {
        return 18;
    }

    /**
     * constructs the TagIcon
     */
    public TagIcon()
    {
        tagPath = buildTagPath();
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
        if (g instanceof Graphics2D) {

            Graphics2D g2 = (Graphics2D) g;
            AffineTransform oldTransform = g2.getTransform();

            try {
                g2.translate(x, y);
                g2.draw(tagPath);
            } finally {
                g2.setTransform(oldTransform);
            }
        }
    }
}
