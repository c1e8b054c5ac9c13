/*
 * Paints one optional icon at its top-left corner, with a preferred size fixed at construction.
 */
package app.notify;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;

import app.util.UiScale;
import app.icons.ScaledIcon;

@SuppressWarnings("serial")
class IconPanel extends JComponent
{
    private Icon icon;

    public void setIcon(Icon icon)
    {
        // A non-null icon is stored wrapped in a ScaledIcon built from a scaled 12 and 0. Passing
        // null clears it, so nothing is painted.
        if (icon != this.icon)
        {
            if (icon != null)
            {
                icon = new ScaledIcon(icon, UiScale.get().scale(12), 0);
            }
            this.icon = icon;
        }
    }

    public IconPanel(Dimension size)
    {
        setPreferredSize(size);
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        if (icon != null)
        {
            icon.paintIcon(this, g, 0, 0);
        }
    }
}
