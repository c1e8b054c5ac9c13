/*
 * Menu callback that asks RepositoryNodeActions to create the "tags" folder for the tree node it
 * was built for.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.midavex.MidaVex;

class NewTagListener implements ActionListener {
    final MidaVex treeNode;
    final RepositoryNodeActions actions;

    NewTagListener(RepositoryNodeActions actions, MidaVex treeNode) {
        this.actions = actions;
        this.treeNode = treeNode;
    }

    public void actionPerformed(ActionEvent actionevent) {
        actions.addTagsFolder(treeNode);
    }
}
