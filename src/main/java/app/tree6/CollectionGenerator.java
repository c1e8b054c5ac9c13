package app.tree6;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * While a project tree filters its elements, gathers again after each change of the tree the
 * objects whose nodes are checked: they are the diagrams whose elements the filter keeps.
 */
class CollectionGenerator implements TreeModelListener {

    private final ProjectTreeModel model;

    CollectionGenerator(ProjectTreeModel model) {
        this.model = model;
    }

    private void generate() {
        if (model.filter != null) {
            model.filter.diagrams = model.getSelectedObjects();
        }
    }

    public void treeNodesChanged(TreeModelEvent e) {
        generate();
    }

    public void treeNodesInserted(TreeModelEvent e) {
        generate();
    }

    public void treeNodesRemoved(TreeModelEvent e) {
        generate();
    }

    public void treeStructureChanged(TreeModelEvent e) {
        generate();
    }
}
