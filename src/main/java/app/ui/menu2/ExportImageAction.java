package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.tree.EvneRen;

/**
 * Calls openSelected; throws ClassCastException unless the tree is a EvneRen.
 */
class ExportImageAction implements ActionListener {

    final DiagramPopupMenu2 owner;

    ExportImageAction(DiagramPopupMenu2 menu) {
        this.owner = menu;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ((EvneRen)this.owner.tree).openSelected();
    }
}
