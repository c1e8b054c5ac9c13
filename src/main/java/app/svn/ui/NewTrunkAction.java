/*
 * Menu listener that asks the tree provider to create a trunk folder under the node selected in
 * the given tree.
 */
package app.svn.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.midavex.RepositoryTree;

class NewTrunkAction implements ActionListener {
    final RepositoryTree tree;
    final SvnTreeProvider provider;

    NewTrunkAction(SvnTreeProvider provider, RepositoryTree tree) {
        this.provider = provider;
        this.tree = tree;
    }
    public void actionPerformed(ActionEvent e) {
        provider.createTrunkFolder(tree);
    }
}
