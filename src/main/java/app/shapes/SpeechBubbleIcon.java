/*
 * Paints an 18 by 18 icon at the given corner. It draws the same stroked curve and filled triangle
 * as SpeakerIcon, rebuilt per paint, plus a rounded bubble outline. The bubble is built once in
 * icon-local coordinates, cached in a field, and moved to the corner with a translate transform on
 * each paint.
 */
package app.shapes;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;

public class SpeechBubbleIcon implements Icon {

    private GeneralPath bubble;

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        int x0 = x;
        int y0 = y;
        int s = getIconWidth() - 1;

        GeneralPath speakerPath = new GeneralPath();
        speakerPath.moveTo(x0 + 1, y0 + s);
        speakerPath.lineTo(x0 + 1, y0 + 8);
        speakerPath.quadTo(x0 + 1, y0 + 6, x0 + 3, y0 + 6);
        speakerPath.lineTo(x0 + 9, y0 + 6);
        Graphics2D g2d = (Graphics2D)g;
        g2d.draw(speakerPath);

        g.fillPolygon(new int[]{x0 + 9, x0 + 9, x0 + 14}, new int[]{y0 + 2, y0 + 10, y0 + 6}, 3);

        if (bubble == null) {
            bubble = new GeneralPath();
            // The bubble spans x 5..17 and y 0..12. An offset of 1 makes each corner curve start
            // and end 3 units from its corner, for example from (5, 3) via (5, 0) to (8, 0). The
            // path runs from (5, 4) to (5, 8) without closing, which leaves the left side open
            // between them.
            float offset = 1.0f;
            bubble.moveTo(5, 4);
            bubble.lineTo(5, 4 - offset);
            bubble.quadTo(5, 0, 9 - offset, 0);
            bubble.lineTo(13 + offset, 0);
            bubble.quadTo(17, 0, 17, 4 - offset);
            bubble.lineTo(17, 8 + offset);
            bubble.quadTo(17, 12, 13 + offset, 12);
            bubble.lineTo(9 - offset, 12);
            bubble.quadTo(5, 12, 5, 8 + offset);
            bubble.lineTo(5, 8);
        }
        g2d.draw(bubble.createTransformedShape(AffineTransform.getTranslateInstance(x0, y0)));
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
