/*
 * Menu callback that passes its tree node to RepositoryNodeActions.addProjectStructure, which
 * offers to create the missing standard folders.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.midavex.MidaVex;

class NewProjectStructureListener implements ActionListener {
    final MidaVex treeNode;
    final RepositoryNodeActions actions;

    NewProjectStructureListener(RepositoryNodeActions actions, MidaVex treeNode) {
        this.actions = actions;
        this.treeNode = treeNode;
    }

    public void actionPerformed(ActionEvent actionevent) {
        actions.addProjectStructure(treeNode);
    }
}
