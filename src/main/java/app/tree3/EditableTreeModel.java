/*
 * Applies an edited cell value to the node's Named2 user object instead of replacing that user
 * object, then asks the dialog to refresh the node.
 */
package app.tree3;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import v.form.Named2;

class EditableTreeModel extends NodeTreeModel {
    final EditableTree owner;

    EditableTreeModel(EditableTree tree, DefaultMutableTreeNode root) {
        super(root);
        this.owner = tree;
    }

    @Override
    public void valueForPathChanged(TreePath path, Object value) {
        Object node = path.getLastPathComponent();
        if (node instanceof LazyNode) {
            LazyNode ln = (LazyNode) node;
            String s = (value == null ? null : value.toString());
            Object o = ln.getUserObject();
            // Edits on nodes whose user object is not Named2, and on non-LazyNode rows, are
            // dropped. A null value is passed on as null text.
            if (o instanceof Named2) {
                ((Named2) o).setText(s);
                owner.host6.refreshNode(ln);
            }
        }
    }
}
