/*
 * Forwards the popup menu's New item through the ProcedureMouseListener that built the menu to its
 * chooser's addProcedure.
 */
package app.garnelix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupNewListener implements ActionListener {
    final ProcedureMouseListener popup;

    PopupNewListener(ProcedureMouseListener popup) {
        this.popup = popup;
    }

    public void actionPerformed(ActionEvent evt) {
        this.popup.panel.addProcedure();
    }
}
