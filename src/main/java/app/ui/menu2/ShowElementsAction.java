/*
 * Reverses model items into a new diagram through the diagram manager, taking the owner's selected
 * elements or, when none are selected, the model items of a selected InstantReverseNode.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

import app.browser3.InstantReverseNode;
import app.model.ModelItem;

class ShowElementsAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        ModelItem[] items = owner.getSelectedElements();
        if (items.length == 0) {
            // Fall back to the items of the selected reverse node
            TreePath path = owner.tree.getSelectionPath();
            if ((path != null) && (path.getLastPathComponent() instanceof InstantReverseNode)) {
                items = ((InstantReverseNode) path.getLastPathComponent()).getModelItems();
            }
        }
        // A null from getModelItems skips the call, while an empty selection with no reverse node
        // still passes an empty array.
        if (items != null) {
            owner.tree.getDiagramManager().reverseToNewDiagram(items, owner.getInvoker());
        }
    }
    final TreeContextMenu2 owner;

    ShowElementsAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
