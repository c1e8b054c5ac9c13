package app.layout6;

import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;

import org.junit.Test;

import app.graph.Node2;
import app.layout4.DefaultGraphAdapter;
import geometry.Point2;

public class ScatterLayoutTest {

    @Test
    public void everyNodeLandsWhollyInsideTheBounds() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 big = graph.createNode(), small = graph.createNode();
        graph.setSize(big, 40, 20);
        graph.setSize(small, 10, 10);
        graph.createEdge(big, small);
        graph.setCenter(big, 1000, 1000);
        graph.setCenter(small, -1000, -1000);

        ScatterLayout layout = new ScatterLayout();
        layout.setBounds(new Rectangle(100, 50, 500, 300));
        layout.disableAll();
        for (int run = 0; run < 20; run++) {
            layout.run(graph);
            for (Node2 n : new Node2[] {big, small}) {
                Point2 c = graph.getCenter(n);
                assertTrue(c.toString(), c.x >= 120 && c.x <= 580 && c.y >= 60 && c.y <= 340);
            }
        }
    }
}
