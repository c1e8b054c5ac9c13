/*
 * Paints a solid square of one color as a Swing icon, which the color renderer puts on its labels
 * to show a color value.
 */
package app.bus;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class ColorIcon implements Icon {
    final Color color;
    final ColorRenderer owner;

    ColorIcon(ColorRenderer paramColorRenderer, Color paramColor) {
        this.owner = paramColorRenderer;
        this.color = paramColor;
    }

    public void paintIcon(Component paramComponent, Graphics paramGraphics, int paramInt1, int paramInt2) {
        paramGraphics.setColor(this.color);
        // The 16 pixel side must match getIconWidth and getIconHeight so that the label reserves
        // exactly the painted area.
        paramGraphics.fillRect(paramInt1, paramInt2, 16, 16);
    }

    public int getIconWidth() {
        return 16;
    }

    public int getIconHeight() {
        return 16;
    }

}
