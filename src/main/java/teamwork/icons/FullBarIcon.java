/*
 * Paints a right-pointing arrow whose tail starts inside a white bar along the icon's left edge,
 * at a fixed 16x16 size. Outline and fill colours come from the constructor, with a dark green
 * outline on translucent green as the default. Antialiasing is saved before drawing and restored
 * afterwards, and all coordinates are relative to the icon's corner.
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

public class FullBarIcon implements Icon {

    private Color outlineColor;
    private Color fillColor;

    public FullBarIcon(Color outlineColor, Color fillColor){
        this.outlineColor = outlineColor;
        this.fillColor = fillColor;
    }

    public FullBarIcon(){
        // Alpha 64 of 255 makes the default fill about a quarter opaque, so the white bar shows
        // through where the arrow crosses it.
        this(Color.GREEN.darker(), new Color(0, 255, 0, 64));
    }


    public void paintIcon(Component c, Graphics g, int x, int y) {
        
        Graphics2D g2 = (Graphics2D)g;
        Object oldAntiAliasingHint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        
        g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

        g.translate(x, y);

        g.setColor(Color.WHITE);
        // The bar is 6 pixels wide and covers the full 16-pixel height.
        g.fillRect(0, 0, 6, getIconHeight());

        // The points trace the arrow: the shaft runs from x 3 to 8 between y 6 and 10, and the
        // head goes from (8,13) to the tip (13,8) and on to (8,3).
        int[] px = {3, 8, 8, 13, 13, 8, 8, 3};
        int[] py = {10, 10, 13, 8, 8, 3, 6, 6};
        int length = px.length;

        g.setColor(fillColor);
        g.fillPolygon(px, py, length);

        GeneralPath polyline = new GeneralPath();
        g.setColor(outlineColor);
        // Stopping one short of the point count draws seven segments. The closing edge from (3,6)
        // back to (3,10) is left unstroked, so the tail stays open inside the white bar.
        for (int i = 0; i < length - 1; i++) {
            polyline.append(new Line2D.Float(px[i], py[i], px[i + 1], py[i + 1]), true);
        }
        g2.draw(polyline);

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
