/*
 * An icon of zero width and height that paints nothing. The test report passes it so the message
 * box shows no icon.
 */
package app.selector;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class EmptyIcon implements Icon {
    final TestConnectionListener owner;

    EmptyIcon(TestConnectionListener owner) {
        this.owner = owner;
    }

    public int getIconHeight() {
        return 0;
    }

    public int getIconWidth() {
        return 0;
    }

    public void paintIcon(Component component, Graphics graphics, int x, int y) {
    }
}
