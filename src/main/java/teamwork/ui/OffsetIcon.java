/*
 * Wraps another icon so it paints shifted down by LayoutConstants.ICON_OFFSET and reports a height
 * that leaves that offset free above and below, while the width stays the wrapped icon's.
 */
package teamwork.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

import app.layout.LayoutConstants;

class OffsetIcon
    implements Icon
{
    private Icon icon;
    
    public OffsetIcon(Icon icon)
    {
        this.icon = icon;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        Graphics2D g2d = (Graphics2D) g;
        g2d.translate(0, LayoutConstants.ICON_OFFSET);
        icon.paintIcon(c, g, x, y);
        // Undoes the shift so the caller's Graphics is left as it was for whatever it paints next.
        g2d.translate(0, -LayoutConstants.ICON_OFFSET);
    }

    public int getIconWidth()
    {
        return icon.getIconWidth();
    }

    public int getIconHeight()
    {
        return icon.getIconHeight() + (2 * LayoutConstants.ICON_OFFSET);
    }
}
