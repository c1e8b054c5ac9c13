package app.layout.arrange;

import static org.junit.Assert.assertEquals;

import app.graph.Node2;
import app.layout4.DefaultGraphAdapter;
import org.junit.Test;

public class NodeAlignerTest {

    @Test
    public void aBarWithoutNeighboursStaysCentredWhereItIs() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 bar = graph.createNode();
        graph.setNodeSize(bar, 100, 10);
        graph.setNodeLocation(bar, 300, 40);

        NodeAligner.centerInBand(graph, bar, null, null);

        assertEquals(325, graph.getNodeX(bar), 1e-9);
        assertEquals(50, graph.getNodeWidth(bar), 1e-9);
    }
}
