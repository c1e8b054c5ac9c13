package app.notify;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Icono para borrar el elemento
 */
class CloseIcon implements Icon {

    /**
     * Ancho del icono
     */
    private static final int WIDTH = 6;
    
    /**
     * Unscaled size in pixels; the icon draws an X across this 6 by 6 box.
     */
    private static final int HEIGHT = 6;

	/* (non-Javadoc)
     * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Color oldColor = g.getColor();
        try {
            g.setColor(Color.BLACK);
            // The minus one keeps both diagonals inside the box: from x to x+5, six pixels.
            int x2 = x + WIDTH - 1;
            int y2 = y + HEIGHT - 1;
            g.drawLine(x, y, x2, y2);
            g.drawLine(x2, y, x, y2);
        } finally {
            g.setColor(oldColor);
        }
    }

    /* (non-Javadoc)
     * @see javax.swing.Icon#getIconWidth()
     */
    public int getIconWidth() {
        return WIDTH;
    }

    /* (non-Javadoc)
     * @see javax.swing.Icon#getIconHeight()
     */
    public int getIconHeight() {
        return HEIGHT;
    }

}
