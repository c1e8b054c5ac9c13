/*
 * Menu callback that asks RepositoryNodeActions to create the "branches" folder for the tree node
 * it was built for.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.midavex.MidaVex;

class NewBranchListener implements ActionListener {
    final MidaVex treeNode;
    final RepositoryNodeActions actions;

    NewBranchListener(RepositoryNodeActions actions, MidaVex treeNode) {
        this.actions = actions;
        this.treeNode = treeNode;
    }

    public void actionPerformed(ActionEvent actionevent) {
        actions.addBranchesFolder(treeNode);
    }
}
