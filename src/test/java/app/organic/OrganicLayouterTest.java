package app.organic;

import static org.junit.Assert.assertFalse;

import java.awt.geom.Rectangle2D;

import org.junit.Test;

import app.graph.Node2;
import app.layout4.DefaultGraphAdapter;

public class OrganicLayouterTest {

	/** A full pull to the centre still keeps the nodes of a path apart when node sizes are obeyed. */
	@Test
	public void fullGravityKeepsNodesApart() {
		DefaultGraphAdapter graph = new DefaultGraphAdapter();
		Node2[] v = new Node2[3];
		for (int i = 0; i < v.length; i++) {
			v[i] = graph.createNode();
			graph.setSize(v[i], 30, 30);
		}
		graph.createEdge(v[0], v[1]);
		graph.createEdge(v[1], v[2]);
		OrganicLayouter layouter = new OrganicLayouter();
		layouter.setActivateDeterministicMode(true);
		layouter.setGravityFactor(1);
		layouter.doLayout(graph);

		for (int i = 0; i < v.length; i++) {
			for (int j = i + 1; j < v.length; j++) {
				Rectangle2D a = new Rectangle2D.Double(graph.getNodeX(v[i]), graph.getNodeY(v[i]), 30, 30);
				Rectangle2D b = new Rectangle2D.Double(graph.getNodeX(v[j]), graph.getNodeY(v[j]), 30, 30);
				assertFalse(a + " " + b, a.intersects(b));
			}
		}
	}
}
