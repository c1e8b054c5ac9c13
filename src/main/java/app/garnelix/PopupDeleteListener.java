/*
 * Forwards the popup menu's Delete item through the ProcedureMouseListener that built the menu to
 * its chooser's deleteProcedure.
 */
package app.garnelix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupDeleteListener implements ActionListener {
    final ProcedureMouseListener popup;

    PopupDeleteListener(ProcedureMouseListener popup) {
        this.popup = popup;
    }

    public void actionPerformed(ActionEvent evt) {
        this.popup.panel.deleteProcedure();
    }
}
