/*
 * Reverses the owner's selected model items into the repository through the diagram manager, with
 * the popup's invoker as context; it has no fallback when nothing is selected.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelItem;

class ProcessElementsAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        ModelItem[] items = owner.getSelectedElements();
        owner.tree.getDiagramManager().reverseToRepository(items, owner.getInvoker());
    }
    final TreeContextMenu2 owner;

    ProcessElementsAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
