package app2.crccarddiagram;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * The CRC card's icon: an index card with its title bar and ruled lines.
 */
public class CRCCardIcon implements Icon {

    public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(Color.WHITE);
        g.fillRect(x + 1, y + 2, 14, 12);
        g.setColor(new Color(128, 196, 255));
        g.fillRect(x + 1, y + 2, 14, 3);
        g.setColor(Color.GRAY);
        g.drawLine(x + 3, y + 8, x + 13, y + 8);
        g.drawLine(x + 3, y + 11, x + 13, y + 11);
        g.setColor(Color.BLACK);
        g.drawRect(x + 1, y + 2, 13, 11);
    }

    public int getIconWidth() {
        return 16;
    }

    public int getIconHeight() {
        return 16;
    }
}
