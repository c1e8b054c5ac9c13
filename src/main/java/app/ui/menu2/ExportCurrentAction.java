package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.diagram.tree.EvneRen;

/**
 * Exports the diagrams selected in the owning tree, parented to the window that holds the menu's
 * invoker.
 */
class ExportCurrentAction implements ActionListener {

    final DiagramPopupMenu owner;

    ExportCurrentAction(DiagramPopupMenu menu) {
        this.owner = menu;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The cast assumes the owner's tree is a EvneRen; any other tree type throws
        // ClassCastException.
        this.owner.tree.getExporter().exportDiagrams(
                ((EvneRen) this.owner.tree).getSelectedDiagrams(),
                SwingUtilities.getRoot(this.owner.getInvoker()));
    }
}
