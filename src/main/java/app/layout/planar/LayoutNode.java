package app.layout.planar;

import java.util.List;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.ListNode;

/**
 * A face of an embedding (LayoutHost): the cyclic list of the edges that bound it, each running
 * along it in the same sense.
 */
public class LayoutNode extends EdgeList {

    public EdgeIterator edges() {
        return super.edges();
    }

    public EdgeIterator getEdges() {
        return edges();
    }

    /** Puts the two edges in after the edge at, in their order. */
    public void insert(Edge at, Edge first, Edge second) {
        ListNode cell = findCell(at);
        if (cell == null) {
            add(first);
            add(second);
            return;
        }
        insertAfter(second, insertAfter(first, cell));
    }

    /** Walks a list of faces. */
    static class Cursor implements FaceCursor {
        private final List<LayoutNode> faces;
        private int i;

        Cursor(List<LayoutNode> faces) {
            this.faces = faces;
        }

        public boolean ok() {
            return i < faces.size();
        }

        public boolean hasNext() {
            return ok();
        }

        public LayoutNode face() {
            return faces.get(i);
        }

        public LayoutNode current() {
            return face();
        }

        public void next() {
            i++;
        }
    }
}
