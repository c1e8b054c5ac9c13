/*
 * Tree of the dialog's revisions. The constructor turns the dialog's revision list into a
 * CheckNode hierarchy under a root CheckNode that has no revision. It wraps that root in a
 * RootRevisionNode model and installs NodeRenderer plus a click listener that toggles checkboxes.
 */
package teamwork.ui;

import java.awt.event.MouseListener;
import java.util.HashMap;

import javax.swing.JTree;

import app.bug.FileNode;

class RevisionTree extends JTree {
    private CheckNode rootNode;
    NodeRenderer renderer;
    final RevertDialog owner;

    public RevisionTree(RevertDialog revertDialog) {
        this.owner = revertDialog;
        setEditable(false);
        setShowsRootHandles(false);
        setRootVisible(true);
        // The root must exist before buildNode runs, because nodes whose parent is not listed
        // attach to it.
        this.rootNode = new CheckNode(revertDialog, null);
        HashMap<String, CheckNode> lookup = new HashMap<>();
        int count = revertDialog.revisions.size();
        for (int i = 0; i < count; i++) {
            buildNode(revertDialog.revisions.get(i), lookup);
        }
        BaseRevisionNode root = new RootRevisionNode(revertDialog, this.rootNode);
        RevisionTreeModel treeModel = new RevisionTreeModel(revertDialog, root);
        setModel(treeModel);
        // Assigned before installListeners, because ToggleClickListener reads this field to
        // measure the checkbox.
        this.renderer = new NodeRenderer(revertDialog);
        setCellRenderer(this.renderer);
        installListeners();
    }

    public CheckNode getRootNode() {
        return this.rootNode;
    }

    public void setRootNode(CheckNode rootNode) {
        // Replaces only the field that getRootNode returns; the model built in the constructor
        // keeps its original root.
        this.rootNode = rootNode;
    }

    private void installListeners() {
        MouseListener toggleClickListener = new ToggleClickListener(this);
        addMouseListener(toggleClickListener);
    }

    // Nodes are attached under their parent revision when it is listed, otherwise under the root
    private CheckNode buildNode(FileNode revision, HashMap<String, CheckNode> lookup) {
        String id = revision.getId();
        // The lookup keyed by id gives each revision a single node, even when it is reached both
        // directly and as a parent. Example: listed folder D, its file F and a file G whose parent
        // is unlisted give root children D and G, with F under D.
        CheckNode node = lookup.get(id);
        if (node == null) {
            node = new CheckNode(this.owner, revision);
            CheckNode parent = null;
            FileNode parentRevision = revision.getParentNode();
            if (parentRevision != null && this.owner.revisions.contains(parentRevision)) {
                // Building the parent first attaches it before the child, whatever order the list
                // has.
                parent = buildNode(parentRevision, lookup);
            }
            if (parent == null) {
                parent = this.rootNode;
            }
            parent.addChild(node);
            lookup.put(id, node);
        }
        return node;
    }
}
