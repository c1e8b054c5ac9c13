/*
 * Aligns the model with AlignmentLayout, then orders edge endpoints within levels using a
 * non-random RankedLayout wrapped in origin normalization.
 */
package app.editor.tools.create;

import java.awt.Point;

import app.layout.AlignmentLayout;
import app.diagram.model3.Diagram2;
import app.layout4.OriginNormalizer;
import app.graphlayout.LayoutExecutor;
import app.layout4.DefaultGraphAdapter;
import diagram.layout.EdgeEndpointLayout;
import diagram.layout.RankedLayout;
import app.routing.CollectionGenerator;
import app.stage.LayoutStage;

/**
 * Menu command for diagram auto-layout.
 */
public class SequenceLayoutTool extends DiagramLayoutTool
{

	@Override
	protected boolean doLayout(Point location, DefaultGraphAdapter  model, Diagram2 diagram, boolean isEmpty) 
	{			
		AlignmentLayout swimlaneLayout = new AlignmentLayout();
		swimlaneLayout.setLayoutStage(new LayoutStage());
		new LayoutExecutor(swimlaneLayout).execute(model);

		// Apply edge ordering within a level.
		CollectionGenerator edgeOrdering = new CollectionGenerator();
		edgeOrdering.setRandomOrder(false);
		EdgeEndpointLayout edgeLayout =
			new EdgeEndpointLayout(new OriginNormalizer(new RankedLayout(edgeOrdering)));
		edgeLayout.applyLayout(model);
		 
		// The requested location is ignored: elements are placed from (30,30), or not at all when
		// isEmpty is set.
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
