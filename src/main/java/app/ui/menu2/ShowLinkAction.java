/*
 * Opens the link dialog for the menu's diagram with LinkDialogs, parented to the root window of
 * the component that invoked the popup.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.link.LinkDialogs;

class ShowLinkAction implements ActionListener {
    final ElementPopupMenu2 owner;

    ShowLinkAction(ElementPopupMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        LinkDialogs.show(SwingUtilities.getRoot(owner.getInvoker()), owner.element3);
    }
}
