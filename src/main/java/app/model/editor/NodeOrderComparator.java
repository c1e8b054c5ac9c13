package app.model.editor;

import java.util.Comparator;

import app.checkin.ModelElement2;

class NodeOrderComparator implements Comparator {
    final CheckinTreePanel owner;

    NodeOrderComparator(CheckinTreePanel owner) {
        this.owner = owner;
    }

    /**
     * Returns -1 for any pair without a 'b' first element and also for two 'b' nodes, so
     * compare(a,b) and compare(b,a) can both be -1. Only a 'b' first element against another kind
     * gives 1.
     */
    public int compare(Object obj1, Object obj2) {
        if (obj1 instanceof ModelElement2 && obj2 instanceof ModelElement2) {
            ModelElement2 node1 = (ModelElement2) obj1;
            ModelElement2 node2 = (ModelElement2) obj2;
            // Nodes of kind 'b' are placed after nodes of other kinds
            if (node1.getKind() == 'b') {
                if (node2.getKind() == node1.getKind()) {
                    return -1;
                }
                return 1;
            }
        }
        return -1;
    }
}
