package teamwork.ui;

import java.util.Comparator;

import app.diagram.Diagram2;

/**
 * Orders Diagram2 objects by name through the controller's compareNames, so diagrams sort the same
 * way as the other names in the view.
 */
class DiagramNameComparator implements Comparator {
    final ProjectViewPanel controller;

    DiagramNameComparator(ProjectViewPanel controller) {
        this.controller = controller;
    }

    public int compareNodes(Diagram2 node1, Diagram2 node2) {
        String name1 = diagramName(node1);
        String name2 = diagramName(node2);
        return controller.compareNames(name1, name2);
    }

    private String diagramName(Diagram2 node) {
        return node.getName();
    }

    /**
     * This is a raw Comparator: both items are cast to Diagram2, so any other type in the sorted
     * collection throws ClassCastException.
     */
    public int compare(Object item1, Object item2) {
        return compareNodes((Diagram2) item1, (Diagram2) item2);
    }
}
