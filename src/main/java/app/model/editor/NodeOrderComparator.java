package app.model.editor;

import java.util.Comparator;

import app.checkin.ModelElement2;

class NodeOrderComparator implements Comparator {
    final CheckinTreePanel owner;

    NodeOrderComparator(CheckinTreePanel owner) {
        this.owner = owner;
    }

    /**
     * Nodes of kind 'b' come after nodes of other kinds; the others keep their order (an owner
     * before the elements it owns, whose rows the tree then finds under it).
     */
    public int compare(Object obj1, Object obj2) {
        if (obj1 instanceof ModelElement2 && obj2 instanceof ModelElement2) {
            ModelElement2 node1 = (ModelElement2) obj1;
            ModelElement2 node2 = (ModelElement2) obj2;
            // Nodes of kind 'b' are placed after nodes of other kinds
            if (node1.getKind() == 'b') {
                if (node2.getKind() == node1.getKind()) {
                    return 0;
                }
                return 1;
            }
            return node2.getKind() == 'b' ? -1 : 0;
        }
        return 0;
    }
}
