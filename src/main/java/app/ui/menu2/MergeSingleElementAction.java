/*
 * Calls Workspace2.mergeFromOthers with the tree's project, the invoker's root component, and only
 * the first element of the held list.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import app2.Workspace2;
import app.model.ModelElement3;

class MergeSingleElementAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        // The list must be non-empty and its first entry a ModelElement3; any later entries are
        // ignored.
        Workspace2.mergeFromOthers(owner.tree.getProject(),
            SwingUtilities.getRoot(owner.getInvoker()), (ModelElement3) elements.get(0));
    }
    final ArrayList elements;
    final TreeContextMenu2 owner;
    
    MergeSingleElementAction(TreeContextMenu2 tree, ArrayList list) {
        owner = tree;
        elements = list;
    }
}
