/*
 * Expands every currently selected tree path through the owner's expandPath, one by one in the
 * order the tree returns them; the event is not read.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

class SelectedPathsActionA implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        TreePath[] paths = owner.tree.getSelectionPaths();
        for (int n = 0; n < paths.length; n++) {
            owner.expandPath(paths[n]);
        }
    }

    final TreeContextMenu2 owner;

    SelectedPathsActionA(TreeContextMenu2 tree) {
        owner = tree;
    }
}
