/*
 * JTree over the editable node hierarchy: its root wraps sheets as ProjectNode, EditableTreeModel
 * writes edits back, and TreeNodeEditor edits the cells. Editing is allowed only on LazyNode rows
 * marked editable.
 */
package app.tree3;

import java.awt.Dimension;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import v.form.Sheet;

class EditableTree extends ModelTree {
    final ImportSelectionDialog host6;

    public EditableTree(ImportSelectionDialog host) {
        super(host);
        // host6 must be set before the cell editor is built, because EditorIconRenderer reads
        // host.host6 in its constructor.
        this.host6 = host;
        setEditable(true);
        setCellEditor(new TreeNodeEditor(this, this));
    }

    /**
     * Both factory methods run from the ModelTree constructor before host6 is assigned, so they
     * rely on ModelTree.host.
     */
    @Override
    protected TreeModel createModel(ArrayNode root) {
        return new EditableTreeModel(this, root);
    }

    @Override
    protected ArrayNode createRoot(Sheet[] diagrams) {
        return new ArrayChildNode(host, diagrams);
    }

    @Override
    public void startEditingAtPath(TreePath path) {
        // A null path goes straight to the superclass, and rows that are not LazyNode keep the
        // default behaviour.
        if (path != null) {
            Object node = path.getLastPathComponent();
            if (node instanceof LazyNode && !((LazyNode) node).isEditable())
                return;
        }
        super.startEditingAtPath(path);
    }

    @Override
    public boolean isPathEditable(TreePath path) {
        if (super.isPathEditable(path)) {
            Object node = path.getLastPathComponent();
            if (node instanceof LazyNode)
                return ((LazyNode) node).isEditable();
        }
        return false;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension pref = super.getPreferredSize();
        // Widens the tree to reach the toggle button's right edge while that button is visible.
        // For example, a button at x 300 with width 24 raises a 250 pixel preferred width to 324
        // and keeps the height.
        if (host6.toggleButton != null && host6.toggleButton.isVisible()) {
            int right = host6.toggleButton.getX() + host6.toggleButton.getWidth();
            if (right > pref.getWidth())
                pref = new Dimension(right, pref.height);
        }
        return pref;
    }


}
