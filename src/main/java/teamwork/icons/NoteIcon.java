/*
 * Paints a pale yellow note with its top-right corner folded over, outlined in gray, and reports a
 * fixed 16x16 size. The five-point outline cuts the corner between (11,1) and (13,4).
 */
package teamwork.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

public class NoteIcon implements Icon {

    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2d = (Graphics2D)g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

        int[] px = {1, 11, 13, 13, 1};
        int[] py = {1, 1, 4, 13, 13};
        g.setColor(new Color(255, 255, 128));
        g.fillPolygon(px, py, px.length);
        g.setColor(Color.GRAY);
        g.drawPolygon(px, py, px.length);

        // These two lines draw the fold: down from (11,1) to (11,4), then across from (13,4) to
        // (11,4), closing a small triangle against the cut edge.
        g.drawLine(px[1], py[1], px[1], py[2]);
        g.drawLine(px[2], py[2], px[1], py[2]);
    }

    public int getIconWidth() {
        return 16;
    }

    public int getIconHeight() {
        return 16;
    }
}
