package app.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GraphTest {

    private static String walk(EdgeIterator it) {
        StringBuilder b = new StringBuilder();
        for (; it.hasCurrent(); it.advance()) {
            Edge e = it.currentNode();
            b.append(e.source().index()).append(e.target().index()).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void edgesJoinAndLeaveTheListsOfBothEnds() {
        Graph g = new Graph();
        Node2 a = g.createNode(), b = g.createNode(), c = g.createNode();
        Edge ab = g.createEdge(a, b);
        g.createEdge(a, c);
        g.createEdge(c, a);

        assertEquals("01 02", walk(a.outEdges()));
        assertEquals("20", walk(a.inEdges()));
        // Outgoing edges first, then incoming ones; backward the other way round.
        assertEquals("01 02 20", walk(a.edges()));
        StringBuilder back = new StringBuilder();
        EdgeIterator it = a.edges();
        for (it.resetBackward(); it.hasCurrent(); it.retreat()) {
            back.append(it.currentNode().source().index()).append(it.currentNode().target().index()).append(' ');
        }
        assertEquals("20 02 01", back.toString().trim());
        it = a.outEdges();
        it.resetBackward();
        assertEquals(2, it.currentNode().target().index());
        assertEquals(3, a.degree());
        assertEquals(2, a.outEdges().size());
        assertEquals(1, b.inDegree());

        g.removeEdge(ab);
        assertEquals("02", walk(a.outEdges()));
        assertEquals(0, b.degree());
        assertNull(b.firstInEdge());
        assertEquals(2, g.edgeCount());
        assertFalse(g.contains(ab));

        g.reInsertEdge(ab);
        assertEquals("02 01", walk(a.outEdges()));
        assertSame(ab, b.firstInEdge());
    }

    @Test
    public void cursorsIterateYieldingTheCurrentElementThenMovingOn() {
        Graph g = new Graph();
        Node2 a = g.createNode(), b = g.createNode(), c = g.createNode();
        Edge ab = g.createEdge(a, b);
        Edge ac = g.createEdge(a, c);
        EdgeIterator it = a.outEdges();
        assertSame(ab, it.next());
        assertSame(ac, it.current());
        assertSame(ac, it.next());
        assertFalse(it.hasNext());
        StringBuilder seen = new StringBuilder();
        for (Object e : new EdgeList(a.outEdges())) {
            seen.append(((Edge) e).target().index());
        }
        assertEquals("12", seen.toString());
    }

    @Test
    public void reversingAndChangingAnEdgeMovesItBetweenLists() {
        Graph g = new Graph();
        Node2 a = g.createNode(), b = g.createNode(), c = g.createNode();
        Edge e = g.createEdge(a, b);
        g.reverseEdge(e);
        assertSame(b, e.source());
        assertEquals(0, a.outDegree());
        assertEquals(1, a.inDegree());
        assertSame(e, b.getEdgeTo(a));

        g.changeEdge(e, c, c);
        assertTrue(e.isSelfLoop());
        assertEquals(0, a.degree() + b.degree());
        assertEquals(2, c.degree());
        assertEquals("22 22", walk(c.edges()));
    }

    @Test
    public void removingANodeRemovesItsEdgesAndRenumbers() {
        Graph g = new Graph();
        Node2 a = g.createNode(), b = g.createNode(), c = g.createNode();
        g.createEdge(a, b);
        Edge ca = g.createEdge(c, a);
        Edge bc = g.createEdge(b, c);
        // The cursor visits the nodes as they were, even while they are removed.
        int seen = 0;
        for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
            seen++;
            if (nc.node() == a) {
                g.removeNode(a);
            }
        }
        assertEquals(3, seen);
        assertEquals(2, g.nodeCount());
        assertEquals(0, b.index());
        assertEquals(1, c.index());
        assertEquals(1, g.edgeCount());
        assertEquals(0, bc.index());
        assertFalse(g.contains(ca));
        assertEquals(0, c.outDegree());
    }

    @Test
    public void sortingOutEdgesRelinksTheChain() {
        Graph g = new Graph();
        Node2 a = g.createNode(), b = g.createNode(), c = g.createNode();
        g.createEdge(a, b);
        g.createEdge(a, c);
        a.sortOutEdges((x, y) -> ((Edge) y).target().index() - ((Edge) x).target().index());
        assertEquals("02 01", walk(a.outEdges()));
        assertEquals(2, a.outDegree());
        assertSame(a.lastOutEdge().target(), b);
        assertEquals("02 01", walk(new EdgeList(a.outEdges()).edges()));
    }

    @Test
    public void mapsHoldValuesPerElementAndStartEmptyAfterReuse() {
        Graph g = new Graph();
        Node2 a = g.createNode();
        Node2 b = g.createNode();
        Edge e = g.createEdge(a, b);
        MapAccessor marks = g.createNodeMap();
        EdgeMap weights = g.createEdgeMap();
        marks.setBoolean(a, true);
        weights.setDouble(e, 2.5);
        marks.setInt(b, 7);
        // Maps made after the elements still reach them, and elements made after the maps too.
        Node2 c = g.createNode();
        MapAccessor names = g.createNodeMap();
        names.setObject(c, "c");
        names.setObject(a, "a");
        assertTrue(marks.getBoolean(a));
        assertEquals(7, marks.getInt(b));
        assertFalse(marks.getBoolean(c));
        assertEquals(2.5, weights.getDouble(e), 0);
        assertEquals("c", names.get(c));
        assertEquals("a", names.getObject(a));

        g.disposeNodeMap(marks);
        MapAccessor again = g.createNodeMap();
        assertNull(again.getObject(a));
        assertEquals("a", names.getObject(a));
    }

    @Test(expected = RuntimeException.class)
    public void disposingAMapTwiceFails() {
        Graph g = new Graph();
        EdgeMap m = g.createEdgeMap();
        g.disposeEdgeMap(m);
        g.disposeEdgeMap(m);
    }

    @Test
    public void subgraphCopiesTheNodesOfTheCursorAndTheEdgesBetweenThem() {
        Graph g = new Graph();
        Node2 a = g.createNode(), b = g.createNode(), c = g.createNode();
        g.createEdge(a, b);
        g.createEdge(b, c);
        g.createEdge(b, a);
        Graph sub = new Graph(g, new ElementList(new Node2[] {a, b}).newCursor());
        assertEquals(2, sub.nodeCount());
        assertEquals(2, sub.edgeCount());
        assertEquals(1, sub.firstNode().outDegree());
    }
}
