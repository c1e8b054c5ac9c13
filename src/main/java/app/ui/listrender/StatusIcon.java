/*
 * Paints a small round status marker whose fill color depends on the level given at construction.
 * It draws a white disc with a colored disc inset by scale(1), leaving a thin white ring. A level
 * without a color paints nothing, yet still reports the same scaled size, so rows without status
 * keep their alignment.
 */
package app.ui.listrender;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

import javax.swing.Icon;

import app.graphics.GraphicsRestorer;

/**
 * Round colored status icon; level 1 is red, 2 orange, 3 green,
 * anything else paints nothing.
 */
class StatusIcon implements Icon {
    
    /**
     * The size is computed once, when the class is loaded, from the UI scale in effect at that
     * time.
     */
    private static final int SIZE = ModelCellRenderer.scale(12);
    private final Color color;
    

    public StatusIcon(final int noteCount) {
        switch (noteCount) {
        case 1: this.color = new Color(0xff, 0x50, 0x50); break;
        case 2: this.color = new Color(0xff, 0x93, 0x4d); break;
        case 3: this.color = new Color(0x6d, 0xcc, 0x40); break;
        // Any other level, including 0, leaves the color null, which paintIcon treats as drawing
        // nothing.
        default: this.color = null;
        }
    }
    
    /* (non-Javadoc)
     * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
     */
    public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
        if (this.color == null) {
            return;
        }
        
        final GraphicsRestorer gs = new GraphicsRestorer(g);
        try {
            // The white disc covers the full icon square and forms the outer ring behind the
            // colored disc.
            g.setColor(Color.white);
            g.fillOval(x, y, getIconWidth() - ModelCellRenderer.scale(1), 
                    getIconHeight() - ModelCellRenderer.scale(1));
            
            ((Graphics2D)g).fill(new Ellipse2D .Float(x, y, getIconWidth(), getIconHeight()));
            
            // The colored disc starts scale(1) in and is scale(2) smaller. At scale 1 a 12-pixel
            // icon gets a 10-pixel disc at x+1, y+1.
            g.setColor(this.color);
            ((Graphics2D)g).fill(new Ellipse2D.Float(x + ModelCellRenderer.scale(1), 
                    y + ModelCellRenderer.scale(1), 
                    getIconWidth() - ModelCellRenderer.scale(2), 
                    getIconHeight() - ModelCellRenderer.scale(2)));
        } finally {
            gs.restore();
        }
    }

    /* (non-Javadoc)
     * @see javax.swing.Icon#getIconWidth()
     */
    public int getIconWidth() {
        return SIZE;
    }

    /* (non-Javadoc)
     * @see javax.swing.Icon#getIconHeight()
     */
    public int getIconHeight() {
        return SIZE;
    }

}
