/*
 * Acts as the top of the change tree: it creates TreeItems, indexes them by name in insertion
 * order, and also holds its own list of direct children. The index and the children list are
 * separate, so resolveParent can map a parent name to an indexed node, falling back to the root
 * itself.
 */
package app.bug;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Root for the model. Named nodes may be added to it, but those are only
 * indexed, they must be added as regular children or they won't occur in
 * the (immediate) tree.
 */
public class TreeRoot extends ChangeNotifier implements TreeView {

    private Map<String, TreeItem> nodesByName = new LinkedHashMap();
    private List<TreeItem> children;
    private final FileRepository project;

    public TreeRoot(FileRepository project) {
        this.project = project;
    }

    public FileRepository getProject() {
        return project;
    }

    public TreeItem[] getNodes() {
        return nodesByName.values().toArray(new TreeItem[nodesByName.size()]);
    }

    public TreeItem addNode(String name,
                            FileNode local, FileRecord remote, FileInfo source) {
        TreeItem node = new TreeItem(this, local, remote, source);
        // A second node added under an existing name replaces the first in the index but keeps
        // that key's original position in the order.
        nodesByName.put(name, node);
        return node;
    }

    public TreeItem findNode(String name) {
        return name != null ? nodesByName.get(name) : null;
    }

    /**
     * Null names and names with no indexed node both resolve to this root, so unknown parents
     * attach at top level.
     */
    public TreeView resolveParent(String name) {
        TreeView view = null;
        if (name != null) {
            view = findNode(name);
        }
        if (view == null) {
            view = this;
        }
        return view;
    }

    @Override
    public TreeRoot getRoot() {
        return this;
    }

    public String getPath() {
        return null;
    }

    @Override
    public void addChild(TreeItem newChild) {
        if (children == null) {
            children = new ArrayList();
        }
        children.add(newChild);
        firePropertyChange("childAdded", null, newChild);
    }

    @Override
    public void removeChild(TreeItem oldChild) {
        if (children != null) {
            children.remove(oldChild);
        }
        firePropertyChange("childRemoved", oldChild, null);
    }

    @Override
    public TreeItem[] getChildren() {
        // Null until a child is added, matching TreeItem.getChildren.
        return children != null ? children.toArray(new TreeItem[children.size()]) : null;
    }
}
