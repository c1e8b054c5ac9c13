/*
 * Lays out a tree-shaped model as a balanced tree configured from the directed-tree preferences:
 * node and layer spacing, orientation, child alignment and edge routing. Models that are not trees
 * are refused.
 */
package app.editor.tools.create;

import java.awt.Component;
import java.awt.Point;

import graph.analysis.Shapes;
import app.diagram.model3.Diagram2;
import app.dialog.Dialogs;
import app.fill.FillStyle;
import app.layout4.OrientedLayouter;
import app.layout4.DefaultGraphAdapter;
import diagram.layout.LayoutBase;
import diagram.layout.LayoutFactory;
import app.preferences.LayoutPreferences3;
import app.settings2.OptionsRegistry;
import layout.tree.BalancedTreeLayouter;

/**
 * Menu command for diagram auto-layout.
 */
public class NodeTreeLayoutTool extends DiagramLayoutTool
{
	@Override
	protected boolean doLayout(Point location, DefaultGraphAdapter model, Diagram2 diagram, boolean isEmpty)
	{
		// A non-tree returns false, which ends layoutGroups early; the message is shown only when
		// isEmpty and the compact flag are both off.
		if (Shapes.isTree(model))  
		{
			LayoutPreferences3 s = OptionsRegistry.getInstance().getDirectedTreeLayoutSettingModel();
			BalancedTreeLayouter layout = new BalancedTreeLayouter();
			layout.setSubtreeSeparation((double)s.getMinimalNodeDistance());
			layout.setLevelSeparation((double)s.getMinimalLayerDistance());
			layout.setOrthogonalStage(new OrientedLayouter(s.getOrientation()));
			layout.setChildAlignment((int)s.getPortStyle());
			layout.setEdgeRouting(s.getLayoutStyle());
			layout.setStageEnabled(false);
			layout.setComponentStageEnabled(true);
			layout.setFillStyle(new FillStyle());
			// The layouter made by the factory runs the algorithm on the model, and placeElements
			// starts at that layouter's location rather than the requested one.
			LayoutBase layouter = LayoutFactory.createLayout(diagram, location); 
			layouter.apply(layout, model);
			if (!isEmpty) 
				placeElements(layouter.getLocation(), model, diagram);		
			return true;
		}
		else
		{
			if (!isEmpty && !getCompact())
				Dialogs.showMessage((Component) diagram, "It is not a tree.");			
			return false;
		}
	}

	
	@Override
	protected char getToolKey() 
	{
		return 'e';
	}
}
