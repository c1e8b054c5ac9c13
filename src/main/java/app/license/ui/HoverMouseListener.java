/*
 * Tints a CollapsiblePanel header while the mouse is over it.
 */
package app.license.ui;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

class HoverMouseListener extends MouseAdapter {

    final CollapsiblePanel panel;

    HoverMouseListener(CollapsiblePanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // A background color has no effect unless the component is opaque, so opacity is switched
        // on together with the color.
        e.getComponent().setBackground(new Color(224, 224, 224));
        ((JComponent) e.getComponent()).setOpaque(true);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // Clearing the background and turning opacity off lets the parent show through again.
        e.getComponent().setBackground(null);
        ((JComponent) e.getComponent()).setOpaque(false);
    }
}
