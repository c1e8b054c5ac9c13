/*
 * An icon that paints nothing but reports a 16 by 16 size, so it still takes up room beside text.
 */
package app.classdiagram;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

final class EmptyIcon implements Icon {
    public void paintIcon(Component component, Graphics graphics, int x, int y) {
    }

    public int getIconWidth() {
        return 16;
    }

    public int getIconHeight() {
        return 16;
    }
}
