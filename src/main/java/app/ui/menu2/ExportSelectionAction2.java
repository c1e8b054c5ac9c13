/*
 * Action listener that sorts the tree's selected nodes into two arrays and hands them, with the
 * invoker's root window, to the tree's exporter. Element nodes give their element, sortable nodes
 * give their model, and other nodes are skipped.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.tree.DiagramElementNode2;
import app.diagram.tree.SortableNode;

class ExportSelectionAction2 implements ActionListener {

    final DiagramPopupMenu owner;

    ExportSelectionAction2(DiagramPopupMenu menu) {
        this.owner = menu;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TreePath[] paths = this.owner.tree.getSelectionPaths();
        List xmisel = new ArrayList();
        List gridsel = new ArrayList();
        for (int i = 0; i < paths.length; i++) {
            Object node = paths[i].getLastPathComponent();
            if (node instanceof DiagramElementNode2) {
                DiagramElementNode2 n2 = (DiagramElementNode2) node;
                xmisel.add(n2.getElement());
            } else if (node instanceof SortableNode) {
                gridsel.add(((SortableNode)node).getModel());
            }
        }
        // The presized typed arrays make toArray return Diagram2[] and DiagramElement[]; if an
        // element or model is not of that type, toArray throws ArrayStoreException.
        Diagram2 array[] = new Diagram2[xmisel.size()];
        DiagramElement[] array2 = new DiagramElement[gridsel.size()];
        // The fourth argument to exportSelection is always null here.
        this.owner.tree.getExporter().exportSelection(SwingUtilities.getRoot(
                this.owner.getInvoker()),
                (Diagram2[])xmisel.toArray(array),
                (DiagramElement[])gridsel.toArray(array2), null);
    }
}
