package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

import app.browser3.InstantReverseNode;
import app.model.ModelItem;
import app.diagram.ClassDiagramUI;

/**
 * Reverses model items into the active diagram, but only when that diagram is a ClassDiagramUI;
 * otherwise the click does nothing. Items come from the owner's selection or, when it is empty,
 * from a selected InstantReverseNode.
 */
class ShowIfDiagramAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        if (owner.tree.getDiagramManager().getActiveDiagram() instanceof ClassDiagramUI) {
            ModelItem[] items = owner.getSelectedElements();
            if (items.length == 0) {
                // Fall back to the items of the selected reverse node
                TreePath path = owner.tree.getSelectionPath();
                if ((path != null) && (path.getLastPathComponent() instanceof InstantReverseNode)) {
                    items = ((InstantReverseNode) path.getLastPathComponent()).getModelItems();
                }
            }
            // A null from getModelItems skips reversal, while an empty selection with no reverse
            // node still sends an empty array to reverseToDiagram.
            if (items != null) {
                owner.tree.getDiagramManager().reverseToDiagram(items, owner.tree.getDiagramManager().getActiveDiagram(), owner.getInvoker());
            }
        }
    }
    final TreeContextMenu2 owner;

    ShowIfDiagramAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
