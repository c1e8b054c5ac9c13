/*
 * One checkable entry in the revert tree. It pairs a FileNode revision with a selected flag and
 * links to its parent and children; the tree's root uses a null revision. addChild is the only way
 * to link nodes, and it sets both directions at once.
 */
package teamwork.ui;

import java.util.ArrayList;
import java.util.List;

import app.bug.FileNode;

class CheckNode {
    private final FileNode revision;
    private List<CheckNode> children;
    private CheckNode parent;
    private boolean selected;
    final RevertDialog owner;

    public CheckNode(RevertDialog revertDialog, FileNode revision) {
        this.owner = revertDialog;
        // New nodes start selected, so by default every listed revision is chosen.
        this.selected = true;
        this.revision = revision;
    }

    public FileNode getRevision() {
        return this.revision;
    }

    public void addChild(CheckNode node) {
        if (this.children == null) {
            this.children = new ArrayList<>();
        }
        this.children.add(node);
        node.setParent(this);
    }

    private void setParent(CheckNode node) {
        this.parent = node;
    }

    public CheckNode[] getChildren() {
        if (this.children != null) {
            CheckNode[] result = new CheckNode[this.children.size()];
            // Returns a new array on each call, so sorting the result leaves the child list's own
            // order unchanged.
            return this.children.toArray(result);
        }
        return null;
    }

    public boolean isSelected() {
        return this.selected;
    }

    // Deselecting cascades to the children, selecting cascades to the parents
    public void setSelected(boolean selected) {
        // Returning on an unchanged value ends the cascade, so a parent that is already selected
        // does not push the change further up. Example: deselecting a folder clears all its
        // descendants, while reselecting one file below it reselects only the folders above it and
        // not its siblings.
        if (this.selected == selected) {
            return;
        }
        this.selected = selected;
        if (!this.selected && this.children != null) {
            int n = this.children.size();
            for (int i = 0; i < n; i++) {
                this.children.get(i).setSelected(false);
            }
        }
        if (this.selected && this.parent != null) {
            this.parent.setSelected(true);
        }
    }
}
