/*
 * Scrolls the tree so its current selection is visible. selectLocation queues it with invokeLater.
 */
package ui.midavex;

class ScrollToSelectionTask implements Runnable {
    final RepositoryTree tree;
    
    ScrollToSelectionTask(RepositoryTree tree) {
        this.tree = tree;
    }
    
    public void run() {
        tree.scrollPathToVisible(tree.getSelectionPath());
    }
}
