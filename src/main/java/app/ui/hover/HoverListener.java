/*
 * Mouse listener that sets the owning HoverCommandButtonUI's hovered flag on enter and clears it
 * on exit. That flag decides whether the button's icon is drawn in color or in grayscale.
 */
package app.ui.hover;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverListener extends MouseAdapter {
    final HoverCommandButtonUI owner;
        
    HoverListener(HoverCommandButtonUI ui) {
        owner = ui;
    }
        
    @Override
    public void mouseEntered(MouseEvent e) {
        owner.hovered = true;
    }
        
    @Override
    public void mouseExited(MouseEvent e) {
        owner.hovered = false;
    }
}
