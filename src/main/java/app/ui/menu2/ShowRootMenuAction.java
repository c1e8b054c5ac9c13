/*
 * Opens the diagram manager's dialog with the tree's root component, found through
 * SwingUtilities.getRoot, as its parent; the event is ignored.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ShowRootMenuAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.tree.getDiagramManager().openDialog(SwingUtilities.getRoot(owner.tree));
    }
    final TreeContextMenu2 owner;
    
    ShowRootMenuAction(TreeContextMenu2 tree) {
        owner = tree;
    }
}
