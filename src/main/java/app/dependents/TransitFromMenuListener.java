package app.dependents;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Fills the Transit From menu each time it opens: the sources every selected element comes from,
 * then "Manage..." which opens the Transit From dialog.
 */
class TransitFromMenuListener implements MenuListener {

    final PackageMenuItems owner;
    final boolean allModifiable;

    TransitFromMenuListener(PackageMenuItems owner, boolean allModifiable) {
        this.owner = owner;
        this.allModifiable = allModifiable;
    }

    public void menuSelected(MenuEvent e) {
        TransitToMenuListener.fill(owner, (JMenu) e.getSource(), allModifiable, false);
    }

    public void menuDeselected(MenuEvent e) {
    }

    public void menuCanceled(MenuEvent e) {
    }
}
