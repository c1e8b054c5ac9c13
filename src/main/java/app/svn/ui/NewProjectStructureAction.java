/*
 * Menu listener that asks the tree provider to offer the missing trunk, branches and tags folders
 * for the node selected in the given tree.
 */
package app.svn.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.midavex.RepositoryTree;

class NewProjectStructureAction implements ActionListener {
    final RepositoryTree tree;
    final SvnTreeProvider provider;

    NewProjectStructureAction(SvnTreeProvider provider, RepositoryTree tree) {
        this.provider = provider;
        this.tree = tree;
    }
    public void actionPerformed(ActionEvent e) {
        provider.createProjectStructure(tree);
    }
}
