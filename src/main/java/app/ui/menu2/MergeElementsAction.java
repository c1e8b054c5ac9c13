/*
 * Hands the held list of elements to Workspace2.mergeToElement, along with the tree's project and
 * the root component that contains the popup's invoker.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import app2.Workspace2;
import app.model.ModelElement3;

class MergeElementsAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        // The raw list is copied into a ModelElement3 array, so every entry must be a
        // ModelElement3 or toArray throws ArrayStoreException.
        Workspace2.mergeToElement(owner.tree.getProject(), SwingUtilities.getRoot(owner.getInvoker()),
            (ModelElement3[]) elements.toArray(new ModelElement3[elements.size()]));
    }
    final ArrayList elements;
    final TreeContextMenu2 owner;

    MergeElementsAction(TreeContextMenu2 tree, ArrayList list) {
        owner = tree;
        elements = list;
    }
}
