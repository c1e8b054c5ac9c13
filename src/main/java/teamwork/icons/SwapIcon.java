/*
 * Paints the same swap picture as SwapBarIcon: a green triangle on the left, a blue mirror of it
 * on the right and a red X in the middle. The difference is that both white edge bars span the
 * full 16-pixel height. The mirror comes from turning the graphics 180 degrees about the icon's
 * corner and reusing the same point arrays, and the antialiasing hint is restored at the end.
 */
package teamwork.icons;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

import javax.swing.Icon;

public class SwapIcon implements Icon {

    public void paintIcon(Component c, Graphics g, int x, int y) {

        Graphics2D g2 = (Graphics2D)g;
        Object oldAntiAliasingHint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

        g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

        // A triangle from the left edge with its tip at (5,8); the doubled middle point adds no
        // edge.
        int[] px = {1, 5, 5, 1};
        int[] py = {12, 8, 8, 4};
        int length = px.length;

        g.translate(x,y);

        g.setColor(Color.WHITE);
        // This left bar is 2 pixels wide and covers the whole height.
        g.fillRect(0,0,2, getIconHeight());

        g.setColor(new Color(0, 255, 0, 64));
        g.fillPolygon(px, py, length);

        g.setColor(Color.GREEN.darker());
        GeneralPath polyline = new GeneralPath();
        for (int i = 0; i < length - 1; i++) {
            // Only three segments are stroked, so the triangle's left side merges into the bar.
            polyline.append(new Line2D.Float(px[i], py[i], px[i + 1], py[i + 1]), true);
        }
        g2.draw(polyline);

        // Rotating about the corner and then shifting by minus 16 sends each point p to 16-p. The
        // tip (5,8) lands at (11,8), and the second bar covers x 14..16.
        g2.rotate(Math.toRadians(180));
        g.translate(-getIconWidth(),-getIconHeight());

        g.setColor(Color.WHITE);
        g.fillRect(0,0,2, getIconHeight());

        g.setColor(new Color(0, 0, 255, 64));
        g.fillPolygon(px, py, length);

        g.setColor(Color.BLUE);
        GeneralPath polyline2 = new GeneralPath();
        for (int i = 0; i < length - 1; i++) {
            polyline2.append(new Line2D.Float(px[i], py[i], px[i + 1], py[i + 1]), true);
        }
        g2.draw(polyline2);

        // Reverses the shift and the turn in the opposite order, so the X below is drawn
        // unrotated.
        g.translate(getIconWidth(),getIconHeight());
        g2.rotate(Math.toRadians(180));

        g.setColor(Color.RED);
        // The X spans (5,5) to (11,11), in the gap between the two tips at x 5 and x 11.
        g.drawLine(5,5,11,11);
        g.drawLine(5,11,11,5);

        g.translate(-x,-y);

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,oldAntiAliasingHint);
    }

    public int getIconWidth() {
        return 16;
    }

    public int getIconHeight() {
        return 16;
    }
}
