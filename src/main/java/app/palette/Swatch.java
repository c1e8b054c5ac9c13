/*
 * A fixed 15-by-15 component for one palette color. A null color marks the none choice and paints
 * no fill. The tooltip shows RGB values, such as "255, 102, 0", or "None".
 */
package app.palette;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

class Swatch extends JComponent {
    private static final int WIDTH = 15;
    private static final int HEIGHT = WIDTH;

    private final Color color;

    public Swatch(ColorPalette palette,Color color) {
        this.palette = palette;
        this.color = color;
        if ( color !=null)
            setToolTipText(color.getRed() + ", " + color.getGreen() + ", " + color.getBlue());
        else setToolTipText("None");
        setPreferredSize(new Dimension(WIDTH, HEIGHT));
        // The minimum equals the preferred size, so BoxLayout does not squeeze the swatch.
        setMinimumSize(getPreferredSize());
    }

    public Color getColor() {
        return color;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if ( color ==null)return ;
        g.setColor(color);
        g.fillRect(0, 0, getWidth(), getHeight());
    }
    
    final  ColorPalette palette;
    
}
