package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

import app.browser3.InstantReverseNode;
import app.model.ModelItem;

/**
 * Reverses model items into the diagram named by the clicked menu item, using the owner's selected
 * elements or, if none, the items of a selected InstantReverseNode.
 */
class ShowElementsWithSourceAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        // The event source must be a ModelTreeMenuItem or the cast throws; its modelElement
        // becomes the reverseToDiagram target.
        ModelTreeMenuItem item = (ModelTreeMenuItem) evt.getSource();
        ModelItem[] items = owner.getSelectedElements();
        if (items.length == 0) {
            // Fall back to the items of the selected reverse node
            TreePath path = owner.tree.getSelectionPath();
            if ((path != null) && (path.getLastPathComponent() instanceof InstantReverseNode)) {
                items = ((InstantReverseNode) path.getLastPathComponent()).getModelItems();
            }
        }
        // A null from getModelItems skips reversal, but an empty array still reaches
        // reverseToDiagram.
        if (items != null) {
            owner.tree.getDiagramManager().reverseToDiagram(items, item.modelElement, owner.getInvoker());
        }
    }
    final TreeContextMenu2 owner;

    ShowElementsWithSourceAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
