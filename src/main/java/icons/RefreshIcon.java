package icons;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;

import javax.swing.Icon;

/** A circular arrow: the Regenerate command. */
public class RefreshIcon implements Icon {

    private static final int SIZE = 16;

    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(new Color(0x2E, 0x7D, 0x32));
        g2.setStroke(new BasicStroke(2f));
        g2.draw(new Arc2D.Double(x + 3, y + 3, SIZE - 6, SIZE - 6, 90, 270, Arc2D.OPEN));
        int ax = x + SIZE / 2, ay = y + 3;
        g2.fillPolygon(new int[] { ax, ax + 4, ax }, new int[] { ay - 3, ay, ay + 3 }, 3);
        g2.dispose();
    }

    public int getIconWidth() {
        return SIZE;
    }

    public int getIconHeight() {
        return SIZE;
    }
}
