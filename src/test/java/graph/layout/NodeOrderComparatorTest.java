package graph.layout;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;

import org.junit.Test;

import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.Node2;
import app.layout4.PortConstraint;
import app.layout4.DefaultGraphAdapter;

public class NodeOrderComparatorTest {

    @Test
    public void edgesIntoANodeAreOrderedByTheSideTheirPortConstraintNames() {
        DefaultGraphAdapter graph = new DefaultGraphAdapter();
        Node2 target = graph.createNode();
        Edge free = graph.createEdge(graph.createNode(), target);
        Edge east = graph.createEdge(graph.createNode(), target);
        Edge west = graph.createEdge(graph.createNode(), target);
        Edge south = graph.createEdge(graph.createNode(), target);
        EdgeMap sides = graph.createEdgeMap();
        sides.setObject(east, PortConstraint.create(PortConstraint.EAST));
        sides.setObject(west, PortConstraint.create(PortConstraint.WEST));
        sides.setObject(south, new PortConstraint(PortConstraint.SOUTH, true));
        graph.addDataProvider(PortConstraint.TARGET_CONSTRAINT_KEY, sides);

        Edge[] edges = {free, east, west, south};
        Arrays.sort(edges, new NodeOrderComparator(graph.createNodeMap(), NodeOrderComparator.PORT_ORDER));

        assertArrayEquals(new Edge[] {south, west, free, east}, edges);
    }
}
