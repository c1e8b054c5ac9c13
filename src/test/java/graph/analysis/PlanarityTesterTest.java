package graph.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.graph.Graph;
import app.graph.Node2;

public class PlanarityTesterTest {

	private static Graph graph(int nodes, int[][] edges) {
		Graph g = new Graph();
		Node2[] n = new Node2[nodes];
		for (int i = 0; i < nodes; i++) {
			n[i] = g.createNode();
		}
		for (int[] e : edges) {
			g.createEdge(n[e[0]], n[e[1]]);
		}
		return g;
	}

	@Test
	public void tellsPlanarGraphsFromTheOthers() {
		// the cube: planar; K3,3 and the Petersen graph: not
		Graph cube = graph(8, new int[][] { { 0, 1 }, { 1, 2 }, { 2, 3 }, { 3, 0 }, { 4, 5 }, { 5, 6 }, { 6, 7 },
				{ 7, 4 }, { 0, 4 }, { 1, 5 }, { 2, 6 }, { 3, 7 } });
		Graph k33 = graph(6, new int[][] { { 0, 3 }, { 0, 4 }, { 0, 5 }, { 1, 3 }, { 1, 4 }, { 1, 5 }, { 2, 3 },
				{ 2, 4 }, { 2, 5 } });
		Graph petersen = graph(10, new int[][] { { 0, 1 }, { 1, 2 }, { 2, 3 }, { 3, 4 }, { 4, 0 }, { 0, 5 },
				{ 1, 6 }, { 2, 7 }, { 3, 8 }, { 4, 9 }, { 5, 7 }, { 7, 9 }, { 9, 6 }, { 6, 8 }, { 8, 5 } });
		assertTrue(new PlanarityTester().testPlanarity(cube));
		assertFalse(new PlanarityTester().testPlanarity(k33));
		assertFalse(new PlanarityTester().testPlanarity(petersen));
		// the graph is handed back as it came
		assertEquals(12, cube.edgeCount());
		assertEquals(8, cube.nodeCount());
	}
}
