package app.layout8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.graph.Node2;
import app.layout4.DefaultGraphAdapter;
import geometry.Point2;
import org.junit.Test;

public class RadialLayoutTest {

    /** Two triangles joined by a path: the clusters are laid out apart, and no two nodes share a place. */
    @Test
    public void spreadsTheClustersOfACutPointGraph() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2[] v = new Node2[8];
        for (int i = 0; i < v.length; i++) {
            v[i] = graph.createNode();
            graph.setSize(v[i], 30, 30);
        }
        int[][] edges = {{0, 1}, {1, 2}, {2, 0}, {2, 3}, {3, 4}, {4, 5}, {5, 6}, {6, 7}, {7, 5}};
        for (int[] e : edges) {
            graph.createEdge(v[e[0]], v[e[1]]);
        }
        new RadialLayout().layoutGraph(graph);

        assertEquals(edges.length, graph.edgeCount());
        for (int i = 0; i < v.length; i++) {
            for (int j = i + 1; j < v.length; j++) {
                double d = Point2.distance(graph.getCenter(v[i]), graph.getCenter(v[j]));
                assertTrue(i + "-" + j + " " + d, d >= 30);
            }
        }
    }

    /** The circle layout puts every node on one circle around a common center. */
    @Test
    public void circleModePutsAllNodesOnOneCircle() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2[] v = new Node2[6];
        for (int i = 0; i < v.length; i++) {
            v[i] = graph.createNode();
            graph.setSize(v[i], 20, 20);
            if (i > 0) {
                graph.createEdge(v[i - 1], v[i]);
            }
        }
        graph.createEdge(v[5], v[0]);
        graph.createEdge(v[0], v[3]);
        RadialLayout layout = new RadialLayout();
        layout.setMode(RadialLayout.MODE_CIRCLE);
        layout.layoutGraph(graph);

        double cx = 0, cy = 0;
        for (Node2 n : v) {
            cx += graph.getCenterX(n) / v.length;
            cy += graph.getCenterY(n) / v.length;
        }
        double r = Point2.distance(graph.getCenter(v[0]), new Point2(cx, cy));
        assertTrue(r > 10);
        for (Node2 n : v) {
            assertTrue(Math.abs(Point2.distance(graph.getCenter(n), new Point2(cx, cy)) - r) < 1e-6);
        }
    }
}
