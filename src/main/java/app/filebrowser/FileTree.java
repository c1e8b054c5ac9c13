/*
 * Project file tree that hides root handles and draws its rows with a FileTreeCellRenderer tied to
 * the same panel.
 */
package app.filebrowser;

import javax.swing.JTree;

class FileTree extends JTree {
    final ProjectTreePanel panel;

    public FileTree(ProjectTreePanel panel) {
        super();
        this.panel = panel;
        setShowsRootHandles(false);
        setCellRenderer(new FileTreeCellRenderer(panel));
    }
}
