/*
 * A 16 by 16 icon that fills a downward-pointing triangle in the colour it is given.
 */
package app.notifications.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class TriangleIcon implements Icon {

    private Color color;
    
    public TriangleIcon(Color color) {
        this.color = color;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Drawing on a copy keeps the colour and translation from leaking to the caller; the copy
        // is disposed in finally even if painting throws.
        Graphics gCopy = g.create();
        try {
            gCopy.setColor(color);
            gCopy.translate(x, y);
            // With width and height of 16, the vertices are (1,5), (14,5) and (8,11), relative to
            // the translated origin.
            gCopy.fillPolygon(
                    new int[] { 1, getIconWidth()-2, getIconWidth()/2 },
                    new int[] { 5, 5, getIconHeight()-5 },
                    3);
        }
        finally {
            gCopy.dispose();
        }
    }

    @Override
    public int getIconWidth() {
        return 16;
    }

    @Override
    public int getIconHeight() {
        return 16;
    }

}
