/*
 * Selecting any tab other than the floating one pushes the floating server list to the key panel;
 * selecting the floating tab refreshes its buttons.
 */
package license.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {
    final LicenseManagerDialog owner;
    TabChangeListener(LicenseManagerDialog owner) { this.owner = owner; }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (owner.tabbedPane.getSelectedComponent() != owner.floatingPanel) {
            owner.applyFloatingLicenses();
        } else {
            owner.floatingPanel.refreshButtons();
        }

    }
}
