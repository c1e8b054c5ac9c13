package graph.layout;

import app.graph.ElementList;
import app.graph.Graph;
import app.graph.ListNode;
import app.graph.MapAccessor;

/**
 * The kinds of the nodes of the hierarchic layout, kept in a node map: a regular node (no mark), a
 * dummy node that bends a long edge (or subdivides one, as the edge router inserts them), a dummy
 * node of a port, and a node that takes no spacing.
 */
final class ElementPropertySet {

    static final Object REGULAR = "REGULAR";
    static final Object DUMMY_MARK = "DUMMY";
    static final Object PORT_DUMMY = "PORT_DUMMY";
    static final Object UNSPACED = "UNSPACED";
    /** The kinds of a layer that the edge router's subdivision edges may not cross: fixed in place, reserved. */
    static final Object FIXED = "FIXED";
    static final Object RESERVED = "RESERVED";

    private ElementPropertySet() {
    }

    /** A node map for the kinds, every node regular until marked. */
    static MapAccessor create(Graph graph) {
        return graph.createNodeMap();
    }

    static MapAccessor createNodeMap(Graph graph) {
        return create(graph);
    }

    /** The kind of a group of nodes: regular where one of them is, else the kind of the first. */
    static Object get(ElementList nodes, MapAccessor kinds) {
        Object kind = null;
        for (ListNode cell = nodes.firstCell(); cell != null; cell = cell.next()) {
            Object k = kinds.getObject(cell.getValue());
            if (k == null || k == REGULAR) {
                return REGULAR;
            }
            if (kind == null) {
                kind = k;
            }
        }
        return kind != null ? kind : REGULAR;
    }
}
