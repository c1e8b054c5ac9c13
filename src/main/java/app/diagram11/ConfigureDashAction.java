/*
 * Menu action that opens the dash menu configuration dialog through its manager when the item
 * fires.
 */
package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigureDashAction
implements ActionListener {
    final DashMenuManager manager;

    ConfigureDashAction(DashMenuManager manager) {
        this.manager = manager;
    }

    public void actionPerformed(ActionEvent e) {
        manager.showConfigureDialog();
    }
}
