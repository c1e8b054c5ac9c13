package ui.midavex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keyboard shortcut of the repository tree: F5 reloads the selected folders, as the tree's refresh
 * action does.
 */
class RepositoryKeyListener extends KeyAdapter {
    final RepositoryTree tree;

    RepositoryKeyListener(RepositoryTree tree) {
        this.tree = tree;
    }

    @Override
    public void keyPressed(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_F5) {
            tree.refreshSelected();
        }
    }
}
