/*
 * Base for the file tree's nodes, keeping the owning panel and the File the node stands for, which
 * is also its user object. fetchItems lists the file's children, skipping names the visibility
 * filter rejects, and createNode wraps each one as a FileNode. Subclasses supply the icon.
 */
package app.filetree2;

import java.io.File;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import app.branch.LazyTreeNode;
import app.toolbar.feature.Settings;

abstract class AbstractFileNode extends LazyTreeNode {

    final ProjectPanel panel;
    protected final File file;

    public AbstractFileNode(final ProjectPanel panel, final File file) {
        super();
        this.panel = panel;
        this.file = file;
        setUserObject(file);
    }

    @Override
    protected Object[] fetchItems() {
        // With showFiles off, every node reports an empty list, so no file or folder shows below
        // it.
        if (!Settings.showFiles) {
            return new Object[0];
        }
        // File.listFiles returns null when the file is not a directory or cannot be read.
        return file.listFiles(ProjectPanel.VISIBLE_FILTER);
    }

    @Override
    protected DefaultMutableTreeNode createNode(final Object childNode) {
        // Any value that is not a File gets no node; null is returned instead.
        if (childNode instanceof File) {
            return new FileNode(panel, (File)childNode);
        }
        return null;
    }

    public abstract Icon getIcon(boolean expanded);
}
