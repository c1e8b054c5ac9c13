/*
 * Closes the menu's diagram through its diagram model, via the owner's getSelectedGlossaries.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseAction implements ActionListener {
    final ElementPopupMenu2 owner;

    CloseAction(ElementPopupMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.getSelectedGlossaries();
    }
}
