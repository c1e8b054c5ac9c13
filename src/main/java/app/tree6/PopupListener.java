package app.tree6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the popup menu of the owning tree when the right mouse button is released.
 */
class PopupListener extends MouseAdapter {
    final ClassBrowserTree owner;

    PopupListener(ClassBrowserTree co) {
        owner = co;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // isMetaDown is true for the right mouse button, so a right-button release opens the popup
        // at the pointer.
        if (e.isMetaDown()) {
            // On mouse-up we assume they want the popup
            owner.showPopupMenu(e.getPoint());
        }
    }
}
