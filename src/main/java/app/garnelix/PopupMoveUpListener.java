/*
 * Forwards the popup menu's Move Up item through the ProcedureMouseListener that built the menu to
 * its chooser's moveProcedureUp.
 */
package app.garnelix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupMoveUpListener implements ActionListener {
    final ProcedureMouseListener popup;

    PopupMoveUpListener(ProcedureMouseListener popup) {
        this.popup = popup;
    }

    public void actionPerformed(ActionEvent evt) {
        this.popup.panel.moveProcedureUp();
    }
}
