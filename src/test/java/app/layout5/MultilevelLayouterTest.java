package app.layout5;

import static org.junit.Assert.assertTrue;

import app.graph.Node2;
import app.layout4.DefaultGraphAdapter;
import geometry.Point2;
import org.junit.Test;

public class MultilevelLayouterTest {

    @Test
    public void spreadsAChainSoNeighboursLieCloserThanItsEnds() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2[] v = new Node2[12];
        for (int i = 0; i < v.length; i++) {
            v[i] = graph.createNode();
            graph.setSize(v[i], 30, 30);
            if (i > 0) {
                graph.createEdge(v[i - 1], v[i]);
            }
        }
        new MultilevelLayouter().doLayout(graph);

        double ends = Point2.distance(graph.getCenter(v[0]), graph.getCenter(v[11]));
        for (int i = 1; i < v.length; i++) {
            double step = Point2.distance(graph.getCenter(v[i - 1]), graph.getCenter(v[i]));
            assertTrue("step " + i + " " + step, step > 0 && step < ends);
        }
    }

    @Test
    public void laysOutAGraphOfTwoSeparateChains() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2[] v = new Node2[12];
        for (int i = 0; i < v.length; i++) {
            v[i] = graph.createNode();
            graph.setSize(v[i], 30, 30);
            if (i % 6 > 0) {
                graph.createEdge(v[i - 1], v[i]);
            }
        }
        new MultilevelLayouter().doLayout(graph);

        for (int i = 1; i < v.length; i++) {
            assertTrue(Point2.distance(graph.getCenter(v[i - 1]), graph.getCenter(v[i])) > 0);
        }
    }
}
