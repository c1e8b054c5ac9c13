/*
 * Forwards the popup menu's Move Down item through the ProcedureMouseListener that built the menu
 * to its chooser's moveProcedureDown.
 */
package app.garnelix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupMoveDownListener implements ActionListener {
    final ProcedureMouseListener popup;

    PopupMoveDownListener(ProcedureMouseListener popup) {
        this.popup = popup;
    }

    public void actionPerformed(ActionEvent evt) {
        this.popup.panel.moveProcedureDown();
    }
}
