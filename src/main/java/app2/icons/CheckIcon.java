package app2.icons;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

import app.util.UiScale;

/**
 * A green check mark, as the edition table marks a feature that an edition has.
 */
public class CheckIcon implements Icon {

    private final int size = UiScale.getInstance().scale(16);

    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(new Color(40, 150, 60));
            g2.setStroke(new BasicStroke(Math.max(2f, size / 7f), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            g2.drawPolyline(new int[] { x + size / 8, x + size * 3 / 8, x + size * 7 / 8 },
                new int[] { y + size / 2, y + size * 3 / 4, y + size / 4 }, 3);
        } finally {
            g2.dispose();
        }
    }

    public int getIconWidth() {
        return size;
    }

    public int getIconHeight() {
        return size;
    }
}
