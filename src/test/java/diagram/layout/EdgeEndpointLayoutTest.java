package diagram.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.graph.Edge;
import app.graph.Node2;
import app.layout4.EdgePath;
import app.layout4.GraphAdapter;
import app.layout4.Layouter;
import app.layout4.DefaultGraphAdapter;

public class EdgeEndpointLayoutTest {

    @Test
    public void theWrappedLayoutNeverSeesTheSelfLoopWhichIsRoutedAroundAFreeCorner() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 a = graph.createNode(), b = graph.createNode();
        graph.setSize(a, 100, 40);
        graph.setSize(b, 20, 40);
        graph.setLocation(b, 300, 0);
        graph.createEdge(a, b);
        Edge loop = graph.createEdge(a, a);
        final int[] seen = {-1};
        Layouter inner = new Layouter() {
            public void run(GraphAdapter g) {
                seen[0] = g.edgeCount();
            }
        };

        new EdgeEndpointLayout(inner).applyLayout(graph);

        assertEquals(1, seen[0]);
        assertEquals(2, graph.edgeCount());
        // the edge to b leaves on the right, lower half: the loop takes the upper right corner
        EdgePath path = graph.getEdgeGeometry(loop);
        assertEquals(3, path.bendPointCount());
        assertEquals(75.0, path.bendPoint(0).getX(), 0.0);
        assertEquals(-60.0, path.bendPoint(0).getY(), 0.0);
        assertEquals(160.0, path.bendPoint(2).getX(), 0.0);
        assertEquals(10.0, path.bendPoint(2).getY(), 0.0);
    }

    /** The seventh loop of a node runs along its right side and meets its two bends straight across. */
    @Test
    public void theSeventhLoopLeavesAndEntersLevelWithItsBends() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 a = graph.createNode();
        graph.setSize(a, 120, 48);
        Edge seventh = null;
        for (int i = 0; i < 7; i++) {
            seventh = graph.createEdge(a, a);
        }

        new EdgeEndpointLayout().applyLayout(graph);

        EdgePath path = graph.getEdgeGeometry(seventh);
        assertEquals(2, path.bendPointCount());
        assertEquals(path.bendPoint(0).getY(), 24 + path.getSourceOffset().getY(), 0.0);
        assertEquals(path.bendPoint(1).getY(), 24 + path.getTargetOffset().getY(), 0.0);
    }
}
