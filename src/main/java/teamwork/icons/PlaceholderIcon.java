/*
 * Paints nothing but reports 16x16, so it takes the same space as the other icons where no image
 * is shown.
 */
package teamwork.icons;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class PlaceholderIcon implements Icon {

    public PlaceholderIcon(){

    }

    public void paintIcon(Component c, Graphics g, int x, int y) {

    }

    public int getIconWidth() {
        return 16;
    }

    public int getIconHeight() {
        return 16;
    }
}
