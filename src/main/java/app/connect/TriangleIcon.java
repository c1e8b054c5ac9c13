/*
 * Paints a 16 by 16 icon holding an 8 by 8 triangle that points down while the help panel is
 * visible and right while it is hidden. Visibility is read at paint time, so a repaint after
 * toggling flips the triangle.
 */
package app.connect;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

class TriangleIcon implements Icon {
    private CollapsiblePanel panel;
    public TriangleIcon(CollapsiblePanel panel) {
        this.panel = panel;
    }

    public void paintIcon(Component comp, Graphics g, int x, int y) {
        int w = 8, h = 8;

        // Antialiasing is turned on for smooth edges, and the caller's hint is put back at the
        // end.
        Object aa = null;
        if(g instanceof Graphics2D) {
            aa = ((Graphics2D)g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);            
        }
        // Centers the triangle: (16-8)/2 shifts it 4 pixels in each direction.
        g.translate(x + (16-w)/2, y + (16-h)/2);
        int xv[];
        int yv[];
        if(panel.isVisible()) {
            // Pointing down, the corners are (0,1), (8,1) and (4,8).
            xv = new int[] { 0, w, w/2 };
            yv = new int[] { 1, 1, h };
        }
        else {
            // Pointing right, the corners are (0,0), (8,4) and (0,8).
            xv = new int[] { 0, w, 0 };
            yv = new int[] { 0, h/2, h };
        }

        // A light grey copy one pixel lower acts as a shadow under the dark blue triangle.
        g.translate(0, 1);
        g.setColor(Color.LIGHT_GRAY);
        g.fillPolygon(xv, yv, xv.length);


        g.translate(0, -1);
        g.setColor(new Color(50, 66, 118));
        g.fillPolygon(xv, yv, xv.length);
        // This undoes the x and y offsets and the 4 pixel centering shift.
        g.translate(-(x + (16-w)/2), -(y + (16-h)/2));

        if(g instanceof Graphics2D) {
            ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, aa);

        }



    }

    /**
     * This fixed size matches the centering arithmetic in paintIcon.
     */
    public int getIconWidth() { return 16; }
    public int getIconHeight() { return 16; }
}
