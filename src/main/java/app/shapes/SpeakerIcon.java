/*
 * Paints an 18 by 18 icon directly at the given corner, rebuilding every shape per paint. It draws
 * a stroked line rising from the bottom-left and curving right, a filled right-pointing triangle,
 * a rounded rectangle and a small filled square.
 */
package app.shapes;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;

public class SpeakerIcon implements Icon {

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        int x0 = x;
        int y0 = y;
        // s is 17, one less than the icon width. The line therefore starts on the icon's last row,
        // and the rectangle ends at its last column (x 5 + 12 = 17).
        int s = getIconWidth() - 1;

        GeneralPath speakerPath = new GeneralPath();
        speakerPath.moveTo(x0 + 1, y0 + s);
        speakerPath.lineTo(x0 + 1, y0 + 8);
        speakerPath.quadTo(x0 + 1, y0 + 6, x0 + 3, y0 + 6);
        speakerPath.lineTo(x0 + 9, y0 + 6);
        ((Graphics2D)g).draw(speakerPath);

        g.fillPolygon(new int[]{x0 + 9, x0 + 9, x0 + 14}, new int[]{y0 + 2, y0 + 10, y0 + 6}, 3);

        int d = 5;
        g.drawRoundRect(x0 + d, y0, s - d, 12, d, d);

        g.fillRect(x0 + 10, y0 + 9, 3, 3);
    }

    @Override
    public int getIconWidth() {
        return 18;
    }

    @Override
    public int getIconHeight() {
        return 18;
    }

}
