/*
 * Passes the item's action command, package as set in buildVisibilityMenu, to the owning
 * PropertyMenu's setVisibility.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VisibilityPackageListener implements ActionListener {
    final PropertyMenu owner;

    VisibilityPackageListener(PropertyMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.setVisibility(e.getActionCommand());
    }
}
