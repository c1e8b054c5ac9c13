/*
 * Provides a 16 by 16 icon that paints nothing, so that model elements without a type icon still
 * reserve icon space in ModelCellRenderer.
 */
package app.xmi.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class BlankIcon implements Icon {
    
    final ModelCellRenderer parent;
    
    BlankIcon(ModelCellRenderer parent) {
        this.parent = parent;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // don't paint anything
    }

    public int getIconWidth() {
        return 16;
    }

    public int getIconHeight() {
        return 16;
    }

}
