package app.palette;

import java.awt.Color;
import java.awt.Graphics;

/** The "none" swatch: its color is null, and it shows a red diagonal across a white square. */
class NoneSwatch extends Swatch {

    NoneSwatch(ColorPalette palette, Color color) {
        super(palette, color);
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(Color.white);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(Color.red);
        g.drawLine(0, getHeight() - 1, getWidth() - 1, 0);
    }
}
