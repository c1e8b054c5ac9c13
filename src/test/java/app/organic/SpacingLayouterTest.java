package app.organic;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.graph.Node2;
import app.layout4.DefaultGraphAdapter;

public class SpacingLayouterTest {

	/** A later node left of an earlier one it comes too near is moved right past it by the spacing. */
	@Test
	public void movesLaterNodeLeftOfEarlierOneClearOfIt() {
		DefaultGraphAdapter graph = new DefaultGraphAdapter();
		Node2 first = graph.createNode();
		Node2 second = graph.createNode();
		graph.setSize(first, 30, 30);
		graph.setSize(second, 30, 30);
		graph.setNodeCenter(first, 300, 100);
		graph.setNodeCenter(second, 100, 100);
		graph.createEdge(first, second);
		SpacingLayouter layouter = new SpacingLayouter();
		layouter.setInitialPlacement(OrganicLayouter.INITIAL_AS_IS);
		layouter.setDeterministic(true);
		layouter.setMinimalNodeDistance(500);
		layouter.doLayout(graph);

		double gapX = Math.abs(graph.getNodeX(second) - graph.getNodeX(first)) - 30;
		double gapY = Math.abs(graph.getNodeY(second) - graph.getNodeY(first)) - 30;
		assertTrue(gapX + " " + gapY, gapX >= 500 || gapY >= 500);
	}
}
