package app.layout4;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.graph.MapAccessor;
import app.graph.Node2;

public class LayoutRunnerTest {

    /** Moves every node of the graph it is given to the right, and counts what it saw. */
    static class ShiftRight implements Layouter {
        int nodes = -1, edges = -1;

        public void run(GraphAdapter graph) {
            nodes = graph.nodeCount();
            edges = graph.edgeCount();
            for (Node2 n : graph.getNodeArray())
                graph.setLocation(n, graph.getX(n) + 100, graph.getNodeGeometry(n).getY());
        }
    }

    @Test
    public void theRunnerLaysOutACopyAndWritesTheNodeBoxesBack() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 a = graph.createNode(), b = graph.createNode();
        graph.setSize(a, 10, 10);
        graph.setLocation(b, 50, 20);
        graph.createEdge(a, b);
        ShiftRight shift = new ShiftRight();

        LayoutRunner runner = new LayoutRunner(shift);
        runner.applyLayout(graph);

        assertEquals(2, shift.nodes);
        assertEquals(1, shift.edges);
        assertEquals(150.0, graph.getX(b), 0.0);
        assertEquals(20.0, graph.getNodeGeometry(b).getY(), 0.0);
        assertEquals(10.0, graph.getNodeGeometry(a).getWidth(), 0.0);
    }

    @Test
    public void onlyTheSelectedNodesAreLaidOutAndTheRestComesBack() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 a = graph.createNode(), b = graph.createNode(), c = graph.createNode();
        graph.createEdge(a, b);
        graph.createEdge(b, c);
        MapAccessor selected = graph.createNodeMap();
        selected.setBoolean(a, true);
        selected.setBoolean(b, true);
        graph.addDataProvider(Layouter.SELECTED_NODES, selected);
        ShiftRight shift = new ShiftRight();

        // the chain's first step filters, its last hands over to the layouter
        ActionChain chain = new ActionChain(new DanglingEdgeFilter(), new LayoutRunner());
        chain.setLayouter(shift);
        chain.run(graph);

        assertEquals(2, shift.nodes);
        assertEquals(1, shift.edges);
        assertEquals(3, graph.nodeCount());
        assertEquals(2, graph.edgeCount());
        assertEquals(100.0, graph.getX(a), 0.0);
        assertEquals(0.0, graph.getX(c), 0.0);
    }
}
