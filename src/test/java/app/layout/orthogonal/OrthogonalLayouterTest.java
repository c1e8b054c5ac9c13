package app.layout.orthogonal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.graph.Edge;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.layout.tree.ClusterTreeBuilder;
import app.layout4.RectBounds;
import app.layout4.DefaultGraphAdapter;

/**
 * The orthogonal layout of a graph with a cluster: an edge from outside into the cluster is split
 * at the cluster's border, the cluster gets bounds round its border ring and the graph is put back.
 */
public class OrthogonalLayouterTest {

	@Test
	public void edgeIntoAClusterIsRoutedAndTheGraphPutBack() {
		DefaultGraphAdapter graph = new DefaultGraphAdapter();
		Node2 outside = graph.createNode();
		Node2 cluster = graph.createNode();
		Node2 inside = graph.createNode();
		for (Node2 n : new Node2[] { outside, cluster, inside }) {
			graph.setGeometry(n, new RectBounds(0, 0, 40, 30));
		}
		MapAccessor parents = graph.createNodeMap();
		parents.set(inside, cluster);
		graph.addDataProvider(ClusterTreeBuilder.PARENT_KEY, parents);
		Edge edge = graph.createEdge(outside, inside);

		new OrthogonalLayouter().doLayout(graph);

		assertEquals(3, graph.nodeCount());
		assertEquals(1, graph.edgeCount());
		assertTrue(graph.contains(edge) && graph.contains(cluster));
		// the inside node stands below the outside one, and the route keeps to right angles
		assertTrue(graph.getNodeCenterY(inside) > graph.getNodeCenterY(outside));
		app.layout4.EdgePath route = graph.getEdgeGeometry(edge);
		for (int i = 1; i < route.size(); i++) {
			assertTrue(route.getPoint(i).getX() == route.getPoint(i - 1).getX()
					|| route.getPoint(i).getY() == route.getPoint(i - 1).getY());
		}
	}
}
