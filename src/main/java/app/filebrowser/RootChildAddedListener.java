package app.filebrowser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * The Class RootChildAddedListener watches for changes to the child nodes and then
 * expands this node in the tree view.
 */
class RootChildAddedListener implements PropertyChangeListener {

    final FileTree2 owner;
    final RootNode node;

    RootChildAddedListener(RootNode node, FileTree2 owner) {
        this.node = node;
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        boolean wasEnabled = node.isLoaded();

        // expand this node in the tree
        if (SwingUtilities.isEventDispatchThread())
            node.owner.expandPath(new TreePath(node.getPath()));
        else
            SwingUtilities.invokeLater(new ExpandRootTask(this));

        if (!wasEnabled) {
            SwingUtilities.invokeLater(new RepaintTask(this));
        }
    }
}
