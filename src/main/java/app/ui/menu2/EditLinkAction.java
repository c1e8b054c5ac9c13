/*
 * Renames the selected item in the owning tree view, via the owner's getSelectedNodeObjects.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditLinkAction implements ActionListener {
    final ElementPopupMenu2 owner;

    EditLinkAction(ElementPopupMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.getSelectedNodeObjects();
    }
}
