package teamwork.ui;

import java.util.Comparator;

/**
 * Orders NamedNodes by name through the controller's compareNames; the raw compare casts both
 * items, so only NamedNodes can be sorted with it.
 */
class NodeNameComparator implements Comparator {
    final ProjectViewPanel controller;

    NodeNameComparator(ProjectViewPanel controller) {
        this.controller = controller;
    }

    public int compareNodes(NamedNode node1, NamedNode node2) {
        return controller.compareNames(nameOf(node1), nameOf(node2));
    }

    private String nameOf(NamedNode node) {
        return node.getName();
    }

    public int compare(Object item1, Object item2) {
        return compareNodes((NamedNode) item1, (NamedNode) item2);
    }
}
