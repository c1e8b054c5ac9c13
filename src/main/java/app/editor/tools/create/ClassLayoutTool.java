package app.editor.tools.create;

import java.awt.Point;

import bpmn.layout.PoolLaneLayout;
import diagram.layout.EdgeEndpointLayout;
import diagram.layout.RankedLayout;
import app.layout4.OriginNormalizer;
import app.graphlayout.LayoutExecutor;
import app.layout4.DefaultGraphAdapter;
import app.diagram.model3.Diagram2;
import app.routing.CollectionGenerator;
import app.stage.LayoutStage;

/**
 * Menu command for class diagram auto-layout.
 */
public class ClassLayoutTool extends DiagramLayoutTool
{

	@Override
	protected boolean doLayout(Point location, DefaultGraphAdapter model, Diagram2 diagram, boolean isEmpty) {
		// First apply swimlane constraints.
		PoolLaneLayout swimlaneLayout = new PoolLaneLayout();
		swimlaneLayout.setLayoutStage(new LayoutStage());
		swimlaneLayout.prepareLayout(model);
		new LayoutExecutor(swimlaneLayout).execute(model);

		// Assign levels to the nodes.
		swimlaneLayout.markPoolNodes(model);

		// Now within levels arrange the cells.
		swimlaneLayout.restoreEvents(model);

		// Apply edge ordering within a level.
		CollectionGenerator edgeOrdering = new CollectionGenerator();
		// Fixed ordering keeps repeated runs producing the same edge order.
		edgeOrdering.setRandomOrder(false);
		EdgeEndpointLayout edgeLayout =
			new EdgeEndpointLayout(new OriginNormalizer(new RankedLayout(edgeOrdering)));
		edgeLayout.applyLayout(model);

		// Arrange swimlanes and place nodes within them.
		swimlaneLayout.arrangePools(model);
		// Always reports success; figures are placed at (30, 30) and the location argument is
		// ignored.
		if (!isEmpty)
			placeElements(new Point(30, 30), model, diagram);
			return true;
	}


	@Override
	protected char getToolKey()
	{
		return 'p';
	}
}
