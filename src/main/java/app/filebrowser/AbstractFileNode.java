/*
 * Base tree node that wraps one File as its user object and supplies the hooks its lazy-loading
 * superclass declares: the owning tree, the objects to list as children and a node for each of
 * them. Every child is a non-ignored directory entry, wrapped as a FileTreeNode.
 */
package app.filebrowser;

import java.io.File;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import app.toolbar.feature.Settings;

abstract class AbstractFileNode extends LazyTreeNode {
    protected final File file;
    final ProjectTreePanel panel;

    public AbstractFileNode(ProjectTreePanel panel, File file) {
        super();
        this.panel = panel;
        this.file = file;
        setUserObject(file);
    }


    @Override
    protected JTree getTree() {
        return panel.tree;
    }

    @Override
    protected Object[] fetchChildObjects() {
        // Stays an empty array when files are hidden, so the node then has no children.
        Object[] items = {};
        if (Settings.showFiles) {
            // File.listFiles returns null when the file is not a readable directory, so items can
            // be null here.
            items = file.listFiles(ProjectTreePanel.ignoreFilter);
        }
        return items;
    }

    @Override
    protected DefaultMutableTreeNode createChildNode(Object userObject) {
        // A user object that is not a File yields null instead of a node.
        DefaultMutableTreeNode result = null;
        if (userObject instanceof File) {
            result = new FileTreeNode(panel, (File) userObject);
        }
        return result;
    }

    public abstract Icon getIcon(boolean expanded);
}
