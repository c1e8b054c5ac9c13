/*
 * Tree that shows the project's files, with no root handle and icons taken from each node.
 */
package app.filetree2;

import javax.swing.JTree;

class FileTree extends JTree {

    final ProjectPanel panel;

    public FileTree(final ProjectPanel panel) {
        super();
        this.panel = panel;
        setShowsRootHandles(false);
        setCellRenderer(new FileTreeCellRenderer(panel));
    }
}
