/*
 * Opens the menu's diagram through the owner's getSelectedDbTables, which passes it to FileOpener.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenAction implements ActionListener {
    final ElementPopupMenu2 owner;

    OpenAction(ElementPopupMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.getSelectedDbTables();
    }
}
