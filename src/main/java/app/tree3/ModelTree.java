/*
 * Base tree that builds its root from a Sheet array through createRoot and wraps it in a model
 * from createModel. setNodes rebuilds both, so previously loaded child nodes are not reused.
 */
package app.tree3;

import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

import v.form.Sheet;

abstract class ModelTree extends PathTree {
    final ImportSelectionDialog host;

    public ModelTree(ImportSelectionDialog host) {
        super();
        this.host = host;
        // Subclass hooks run here, before the subclass's own fields are assigned.
        setModel(createModel(createRoot(host.diagrams)));
        setCellRenderer(createRenderer());
    }

    public void setNodes(Sheet[] diagrams) {
        setModel(createModel(createRoot(diagrams)));
    }

    protected TreeModel createModel(ArrayNode root) {
        return new NodeTreeModel(root);
    }

    protected abstract ArrayNode createRoot(Sheet[] diagrams);

    @Override
    protected TreeCellRenderer createRenderer() {
        return new EnabledTreeRenderer(host);
    }

}
