package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.link.LinkViewer;

/**
 * Shows links to this diagram in a viewer owned by the invoker's root window.
 */
class ShowLinkAction implements ActionListener {
    final ElementPopupMenu2 owner;

    ShowLinkAction(ElementPopupMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        LinkViewer.show(SwingUtilities.getRoot(owner.getInvoker()), owner.element3);
    }
}
