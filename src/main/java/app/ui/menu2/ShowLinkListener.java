/*
 * Menu action for Show Link; it passes the root window of the menu's invoker and the menu's
 * diagram to LinkDialogs.showLinks.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.link.LinkDialogs;

class ShowLinkListener implements ActionListener {
    final DiagramPopupMenu3 owner;

    ShowLinkListener(DiagramPopupMenu3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        LinkDialogs.showLinks(SwingUtilities.getRoot(owner.getInvoker()), owner.element);
    }
}
