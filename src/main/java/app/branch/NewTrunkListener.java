/*
 * Menu callback that asks RepositoryNodeActions to create the "trunk" folder for the tree node it
 * was built for.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.midavex.MidaVex;

class NewTrunkListener implements ActionListener {
    final MidaVex treeNode;
    final RepositoryNodeActions actions;

    NewTrunkListener(RepositoryNodeActions actions, MidaVex treeNode) {
        this.actions = actions;
        this.treeNode = treeNode;
    }

    public void actionPerformed(ActionEvent actionevent) {
        actions.addTrunkFolder(treeNode);
    }
}
