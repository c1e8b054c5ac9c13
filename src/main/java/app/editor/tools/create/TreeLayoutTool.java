/*
 * Lays out tree-shaped models as a balloon tree, using edge length, wedge angles and compactness
 * from the balloon-tree preferences; other models are refused with a message.
 */
package app.editor.tools.create;

import java.awt.Component;
import java.awt.Point;

import graph.analysis.Shapes;
import app.diagram.model3.Diagram2;
import app.dialog.Dialogs;
import app.fill.FillStyle;
import app.layout4.DefaultGraphAdapter;
import diagram.layout.LayoutBase;
import diagram.layout.LayoutFactory;
import app.preferences.LayoutPreferences2;
import app.settings2.OptionsRegistry;
import app.tree.BalloonLayout;

/**
 * Menu command for diagram auto-layout.
 */
public class TreeLayoutTool extends DiagramLayoutTool
{
	@Override
	protected boolean doLayout(Point location, DefaultGraphAdapter model, Diagram2 diagram, boolean isEmpty)
	{
		LayoutPreferences2 s = OptionsRegistry.getInstance().getBalloonTreeLayoutSettingModel();
		// Preferences are read before the tree check, so a rejected model still fetches them. A
		// non-tree yields false, and the dialog appears only when isEmpty and the compact flag are
		// both off.
		if (Shapes.isTree(model)) 
		{
			BalloonLayout layout = new BalloonLayout();
			layout.setEdgeLength(s.getMinimalEdgeLength());
			layout.setChildWedge(s.getPreferredChildWedge());
			layout.setCompactness(s.getCompactnessFactor());
			layout.setRootWedge(s.getPreferredRootWedge());
			layout.setStageEnabled(false);
			layout.setComponentStageEnabled(true);
			layout.setFillStyle(new FillStyle());
			// Placement begins at the factory layouter's location rather than the one passed in.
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
		return 'f';
	}
}
