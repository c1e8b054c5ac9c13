package layout.tree;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;

import java.awt.geom.Rectangle2D;

import org.junit.Test;

import app.graph.Node2;
import app.layout4.DefaultGraphAdapter;
import app.layout8.CircleLayout;
import app.organic.OrganicLayouter;

public class ComponentLayouterTest {

	/** Two cycles laid out one by one by the outer layouter, then placed apart by the inner one. */
	@Test
	public void placesEachComponentApart() {
		DefaultGraphAdapter graph = new DefaultGraphAdapter();
		Node2[] v = new Node2[8];
		for (int i = 0; i < v.length; i++) {
			v[i] = graph.createNode();
			graph.setSize(v[i], 30, 30);
		}
		for (int c = 0; c < 2; c++) {
			for (int i = 0; i < 4; i++) {
				graph.createEdge(v[4 * c + i], v[4 * c + (i + 1) % 4]);
			}
		}
		ComponentLayouter layouter = new ComponentLayouter(new CircleLayout());
		layouter.setInnerLayouter(new OrganicLayouter());
		layouter.doLayout(graph);

		assertEquals(8, graph.nodeCount());
		assertEquals(8, graph.edgeCount());
		Rectangle2D first = box(graph, v, 0), second = box(graph, v, 4);
		assertFalse(first + " " + second, first.intersects(second));
	}

	private static Rectangle2D box(DefaultGraphAdapter graph, Node2[] v, int from) {
		Rectangle2D box = null;
		for (int i = from + 1; i < from + 4; i++) {
			Rectangle2D r = new Rectangle2D.Double(graph.getNodeX(v[i]), graph.getNodeY(v[i]), 30, 30);
			box = box == null ? r : box.createUnion(r);
		}
		return box;
	}
}
