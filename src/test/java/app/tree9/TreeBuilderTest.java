package app.tree9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.graph.Edge;
import app.graph.Node2;
import app.layout4.GraphAdapter;

public class TreeBuilderTest {

    /** A graph with no geometry: only its vertices and edges count for the tree. */
    private static GraphAdapter graph() {
        return new GraphAdapter() {
            public app.layout4.NodeLayout getNodeGeometry(Node2 node) { return null; }
            public app.layout4.EdgePath getEdgeGeometry(Edge edge) { return null; }
            public app.layout4.LabelModelItem[] getNodeEdges(Node2 node) { return null; }
            public app.layout4.LabelSpec[] getEdgeLabels(Edge edge) { return null; }
            public Node2 getEdgeSourceNode(app.layout4.LabelModelItem edge) { return null; }
            public Edge getLabelEdge(app.layout4.LabelSpec label) { return null; }
        };
    }

    @Test
    public void eachVertexHangsOnceUnderTheVertexThatFirstReachedIt() {
        GraphAdapter g = graph();
        Node2 a = g.createNode(), b = g.createNode(), c = g.createNode(), d = g.createNode();
        g.createEdge(a, b);
        g.createEdge(a, c);
        g.createEdge(b, c);
        g.createEdge(c, d);

        SpanningTree tree = TreeBuilder.buildTree(g);

        assertSame(tree.getRoot(), tree.getNode(b).getParent());
        assertSame(tree.getRoot(), tree.getNode(c).getParent());
        assertSame(tree.getNode(c), tree.getNode(d).getParent());
        assertTrue(tree.getNode(b).isLeaf());
        assertEquals(2, tree.getRoot().childIterator().size());
    }
}
