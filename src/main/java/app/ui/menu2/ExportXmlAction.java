package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.tree.EvneRen;

/**
 * Calls cutSelected on the tree; does nothing when the tree is not a EvneRen.
 */
class ExportXmlAction implements ActionListener {

    final DiagramPopupMenu2 owner;

    ExportXmlAction(DiagramPopupMenu2 menu) {
        this.owner = menu;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (this.owner.tree instanceof EvneRen) {
            ((EvneRen)this.owner.tree).cutSelected();
        }
    }
}
