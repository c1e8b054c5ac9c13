/*
 * Placeholder icon that paints nothing but reports its button's size, so empty swatches take the
 * same space as filled ones.
 */
package app.fill;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class SwatchIcon implements Icon {
    final SwatchButton button;

    SwatchIcon(SwatchButton button) {
        this.button = button;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
    }

    public int getIconWidth() {
        return button.width;
    }

    public int getIconHeight() {
        return button.height;
    }

}
