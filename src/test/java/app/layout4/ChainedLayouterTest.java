package app.layout4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import app.graph.Edge;
import app.graph.Node2;
import geometry.BoundingRect;

public class ChainedLayouterTest {

    /** After the wrapped layout moves the target, a target-side label follows it, keeping its size. */
    @Test
    public void labelsFollowTheRouteTheWrappedLayoutGives() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 a = graph.createNode(), b = graph.createNode();
        graph.setSize(a, 20, 20);
        graph.setSize(b, 20, 20);
        Edge edge = graph.createEdge(a, b);
        DefaultLabelSpec atTarget = new DefaultLabelSpec();
        atTarget.setItem(new BoundingRect(0, 0, 30, 12));
        atTarget.setPlacement(Placement.AT_TARGET);
        atTarget.setStrategy(new BitmaskPlacementStrategy());
        DefaultLabelSpec inMiddle = new DefaultLabelSpec();
        inMiddle.setItem(new BoundingRect(0, 0, 8, 8));
        inMiddle.setStrategy(new BitmaskPlacementStrategy());
        graph.setEdgeLabels(edge, new LabelSpec[] {atTarget, inMiddle});
        final Node2 moved = b;
        ChainedLayouter chain = new ChainedLayouter();
        chain.setLayouter(new Layouter() {
            public void run(GraphAdapter g) {
                g.setLocation(moved, 200, 100);
            }
        });

        chain.applyLayout(graph);

        assertEquals(210.0, atTarget.getRectangle().getX(), 0.0);
        assertEquals(110.0, atTarget.getRectangle().getY(), 0.0);
        assertEquals(30.0, atTarget.getRectangle().getWidth(), 0.0);
        assertEquals(110.0, inMiddle.getRectangle().getX(), 0.0);
        assertEquals(60.0, inMiddle.getRectangle().getY(), 0.0);
        assertNull(graph.getDataProvider(EdgeLabelKeys.EDGE_LABEL_LAYOUT_KEY));
    }
}
