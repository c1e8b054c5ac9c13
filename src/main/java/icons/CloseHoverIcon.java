package icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/** The close cross under the mouse: white on a dark square. */
public class CloseHoverIcon implements Icon {

    private static final int SIZE = 6;

    public void paintIcon(Component c, Graphics g, int x, int y) {
        Color old = g.getColor();
        try {
            g.setColor(Color.DARK_GRAY);
            g.fillRect(x - 1, y - 1, SIZE + 2, SIZE + 2);
            g.setColor(Color.WHITE);
            g.drawLine(x, y, x + SIZE - 1, y + SIZE - 1);
            g.drawLine(x + SIZE - 1, y, x, y + SIZE - 1);
        } finally {
            g.setColor(old);
        }
    }

    public int getIconWidth() {
        return SIZE;
    }

    public int getIconHeight() {
        return SIZE;
    }
}
