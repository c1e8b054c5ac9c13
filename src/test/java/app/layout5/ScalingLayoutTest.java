package app.layout5;

import static org.junit.Assert.assertTrue;

import app.graph.Node2;
import app.layout4.DefaultGraphAdapter;
import org.junit.Test;

public class ScalingLayoutTest {

    private static final int[][] START = {{0, 0}, {10, 3}, {4, 12}, {15, 9}, {7, 6}};

    @Test
    public void spreadsNodesStackedOnOnePointUntilNoneOverlap() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2[] v = new Node2[5];
        for (int i = 0; i < v.length; i++) {
            v[i] = graph.createNode();
            graph.setSize(v[i], 40, 30);
            graph.setCenter(v[i], 100 + START[i][0], 100 + START[i][1]);
            if (i > 0) {
                graph.createEdge(v[0], v[i]);
            }
        }
        new ScalingLayout(10).layout(graph);

        for (int i = 0; i < v.length; i++) {
            for (int j = i + 1; j < v.length; j++) {
                double dx = Math.abs(graph.getCenterX(v[i]) - graph.getCenterX(v[j]));
                double dy = Math.abs(graph.getCenterY(v[i]) - graph.getCenterY(v[j]));
                assertTrue(i + "/" + j + " " + dx + "," + dy, dx >= 40 || dy >= 30);
            }
        }
    }
}
