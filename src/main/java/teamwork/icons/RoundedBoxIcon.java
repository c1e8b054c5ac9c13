/*
 * Paints a light-blue rounded rectangle with a black outline and reports a fixed 16x16 size.
 */
package teamwork.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

public class RoundedBoxIcon implements Icon {

    public void paintIcon(Component c, Graphics g, int x, int y) {

        Graphics2D g2d = (Graphics2D)g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

        g.setColor(new Color(117, 189, 232));
        // The box is 9 wide and 10 tall from (4,3), with corner arcs of 4 pixels. The fill comes
        // before the outline so the border stays on top.
        g.fillRoundRect(4, 3, 9, 10, 4, 4);
        g.setColor(Color.BLACK);
        g.drawRoundRect(4, 3, 9, 10, 4, 4);
    }

    public int getIconWidth() {
        return 16;
    }

    public int getIconHeight() {
        return 16;
    }
}
