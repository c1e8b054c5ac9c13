/*
 * Paints a small black chevron icon of fixed size for the scroll arrow buttons, with anti-aliasing
 * and a 1.5-pixel stroke. Subclasses supply only the shape through drawShape. paintIcon sets the
 * pen and restores the caller's pen afterwards. Drawing happens only when the Graphics is a
 * Graphics2D; any other Graphics paints nothing.
 */
package app.notify;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;

abstract class ArrowIcon implements Icon 
{
    protected static final int WIDTH = 6;
    protected static final int HEIGHT = 11;

    private static final Color COLOR = Color.BLACK;

    private static final BasicStroke STROKE = new BasicStroke(1.5f);

    /**
     * One reusable path per icon. Subclasses reset it before each draw, so a redraw never adds
     * segments onto the previous shape.
     */
    protected final GeneralPath path = new GeneralPath();

    public final void paintIcon(Component comp, Graphics g, int x, int y) 
    {
        if (g instanceof Graphics2D) 
        {
            Graphics2D g2 = (Graphics2D) g;

            // The stroke, color and anti-aliasing hint are saved here and restored in finally, so
            // the shared Graphics is left as it was even if drawShape throws.
            Stroke oldStroke = g2.getStroke();

            Color oldColor = g2.getColor();
            Object oldValue = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

            try 
            {
                g2.setStroke(STROKE);
                g2.setColor(COLOR);

                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

                this.drawShape(g2, x, y);
            } 
            finally 
            {
                g2.setStroke(oldStroke);
                g2.setColor(oldColor);

                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldValue);
            }
        }
    }

    protected abstract void drawShape(Graphics2D g2, int x, int y);

    public final int getIconWidth() 
    {
        // Same value as WIDTH; the height below matches HEIGHT.
        return 6;
    }

    public final int getIconHeight() 
    {
        return 11;
    }
}
