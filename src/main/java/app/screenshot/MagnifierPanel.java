/*
 * Paints the magnifier's content. It draws a zoomed square of the screenshot centred on the
 * owner's cursorPoint, a translucent yellow crosshair over the pixel under the pointer, and a
 * border.
 */
package app.screenshot;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

import javax.swing.JPanel;

class MagnifierPanel extends JPanel
{
    final RegionCaptureDialog owner;
    final Magnifier magnifier;

    MagnifierPanel(Magnifier magnifier, RegionCaptureDialog owner)
    {
        this.magnifier = magnifier;
        this.owner = owner;
    }

    public void paint(Graphics g)
    {
        // Nothing is drawn until the first mouse move or drag sets cursorPoint.
        if (magnifier.owner.cursorPoint == null)
        {
            return;
        }
        final int factor = 8;

        g.setColor(Color.BLACK);

        g.fillRect(0, 0, getWidth(), getHeight());

        // Scales the 16×16 source square, from cursor − 8 to cursor + 8, onto the whole panel; on
        // a 150-pixel panel, each source pixel becomes about 9 pixels.
        g.drawImage(magnifier.screenImage, 0, 0, getWidth(),
            getHeight(),
            magnifier.owner.cursorPoint.x - factor,
            magnifier.owner.cursorPoint.y - factor,
            magnifier.owner.cursorPoint.x + factor,
            magnifier.owner.cursorPoint.y + factor,
            Color.BLACK, null);

        int center_panelx = getWidth() / 2;
        int center_panely = getHeight() / 2;
        g.setColor(new Color(255, 255, 0, 128));
        // For a 150-pixel panel, tX = 150 / 8 / 2 = 9, about one magnified pixel, so the two bands
        // cross on the pixel that maps to the panel's centre.
        int tX = getWidth() / factor / 2;
        int tY = getHeight() / factor / 2;

        GeneralPath gp = new GeneralPath();

        Rectangle rectHorTop = new Rectangle(center_panelx, 0, tX,
            getHeight());
        Rectangle rectHorBottom = new Rectangle(0, center_panely,
            getWidth(), tY);

        gp.append(rectHorTop, false);
        gp.append(rectHorBottom, false);

        ((Graphics2D)g).fill(gp);

        ((Graphics2D)g).setXORMode(Color.WHITE);
        g.setColor(Color.BLACK);
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);

    }

}
