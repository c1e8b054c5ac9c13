/*
 * Forwards the popup menu's Rename item through the ProcedureMouseListener that built the menu to
 * its chooser's renameProcedure.
 */
package app.garnelix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupRenameListener implements ActionListener {
    final ProcedureMouseListener popup;

    PopupRenameListener(ProcedureMouseListener popup) {
        this.popup = popup;
    }

    public void actionPerformed(ActionEvent evt) {
        this.popup.panel.renameProcedure();
    }
}
