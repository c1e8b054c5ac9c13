package layout.tree;

import java.util.Comparator;

import app.graph.Edge;

/** Orders the edges to a node's children by the order in which the children were made. */
class NodeComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        return Integer.compare(((Edge) o1).target().index(), ((Edge) o2).target().index());
    }
}
