package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.tree.EvneRen;

/**
 * Calls copySelected on the tree; does nothing when the tree is not a EvneRen.
 */
class ExportProjectAction implements ActionListener {

    final DiagramPopupMenu2 owner;

    ExportProjectAction(DiagramPopupMenu2 menu) {
        this.owner = menu;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (this.owner.tree instanceof EvneRen) {
            ((EvneRen)this.owner.tree).copySelected();
        }
    }
}
