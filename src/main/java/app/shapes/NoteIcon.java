/*
 * Strokes an 18 by 18 page with wavy sides and four text lines. The page is built once, cached in
 * a field, and drawn after the graphics origin is shifted to the icon's corner.
 */
package app.shapes;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;

public class NoteIcon implements Icon {

    private GeneralPath glyph;

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        GeneralPath glyph = getGlyph();
        Graphics2D g2d = (Graphics2D)g;
        g2d.translate(x, y);
        g2d.draw(glyph);
        g2d.translate(-x, -y);
    }

    private GeneralPath getGlyph() {
        if (glyph == null) {
            GeneralPath gp = new GeneralPath();
            gp.moveTo(15, 1);
            // The two cubic curves give both sides an S-shaped wave from the top edge (5..15 at y
            // 1) to the bottom edge (1..11 at y 16).
            gp.curveTo(8, 6, 18, 11, 11, 16);
            gp.lineTo(1, 16);
            gp.curveTo(8, 11, -2, 6, 5, 1);
            gp.closePath();
            // These are separate short strokes. The lower two start at x 6 instead of 4, following
            // the page's lean.
            gp.moveTo(4, 4); gp.lineTo(10, 4);
            gp.moveTo(4, 7); gp.lineTo(10, 7);
            gp.moveTo(6, 10); gp.lineTo(11, 10);
            gp.moveTo(6, 13); gp.lineTo(11, 13);
            glyph = gp;
        }
        return glyph;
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
