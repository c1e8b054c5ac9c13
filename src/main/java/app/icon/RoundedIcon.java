package app.icon;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import javax.swing.Icon;

/** An icon (an avatar) drawn inside rounded corners of the given arc, framed by a thin grey line. */
public class RoundedIcon implements Icon {

    private final Icon icon;
    private final int arc;
    private final int border;

    public RoundedIcon(Icon icon, int arc, int border) {
        this.icon = icon;
        this.arc = arc;
        this.border = border;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            RoundRectangle2D shape = new RoundRectangle2D.Double(x, y, getIconWidth() - 1, getIconHeight() - 1, arc, arc);
            Graphics2D clipped = (Graphics2D) g2.create();
            clipped.clip(shape);
            icon.paintIcon(c, clipped, x + border, y + border);
            clipped.dispose();
            if (border > 0) {
                g2.setColor(new Color(0xCC, 0xCC, 0xCC));
                g2.setStroke(new BasicStroke(border));
                g2.draw(shape);
            }
        } finally {
            g2.dispose();
        }
    }

    public int getIconWidth() {
        return icon.getIconWidth() + 2 * border;
    }

    public int getIconHeight() {
        return icon.getIconHeight() + 2 * border;
    }
}
