package graph.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.layout4.DefaultGraphAdapter;

public class LayerSequencerTest {

    /** Crossing edges between two layers are untangled: b, whose child x lies apart, leaves the a-c pair sharing y. */
    @Test
    public void crossingsAreRemoved() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 a = graph.createNode(), b = graph.createNode(), c = graph.createNode();
        Node2 x = graph.createNode(), y = graph.createNode();
        graph.createEdge(a, y);
        graph.createEdge(b, x);
        graph.createEdge(c, y);
        MapAccessor rank = graph.createNodeMap();
        for (Node2 n : new Node2[] {a, b, c}) {
            rank.setInt(n, 0);
        }
        for (Node2 n : new Node2[] {x, y}) {
            rank.setInt(n, 1);
        }
        LayerSequencer sequencer = new LayerSequencer();
        sequencer.setMaxIterations(0); // the first sweeps alone, no random restarts
        ElementList[] layers = sequencer.route(graph, rank, 2);

        assertEquals(0, sequencer.getCrossings());
        Object[] top = layers[0].toArray();
        Object[] bottom = layers[1].toArray();
        assertEquals(3, top.length);
        assertEquals(2, bottom.length);
        // b sits at an end of the top layer, on the side of x
        int ib = indexOf(top, b);
        assertEquals(ib == 0 ? 0 : 1, indexOf(bottom, x));
        assertEquals(1, Math.abs(indexOf(top, a) - indexOf(top, c)));
    }

    private static int indexOf(Object[] nodes, Object node) {
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i] == node) {
                return i;
            }
        }
        return -1;
    }
}
