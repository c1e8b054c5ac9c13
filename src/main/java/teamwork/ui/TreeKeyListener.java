package teamwork.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Implement the key for refreshing the repository tree
 */
class TreeKeyListener extends KeyAdapter {
    final RepositoryTree tree;

    TreeKeyListener(RepositoryTree tree) {
        this.tree = tree;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // The F5 key reloads the selected nodes, as the popup's Refresh does.
        if (e.getKeyCode() == KeyEvent.VK_F5) {
            tree.refreshSelected();
        }
    }
}
