/*
 * Applies a circular layout whose cycle part takes distance and radius from the circular
 * preferences. Its balloon part takes wedge, edge length and overlap settings, with the root wedge
 * read from the balloon-tree preferences instead. Every model is accepted, since the method
 * returns true unconditionally.
 */
package app.editor.tools.create;

import java.awt.Point;

import app.circular.CircularLayout;
import app.circular.CycleLayout;
import app.diagram.model3.Diagram2;
import app.fill.FillStyle;
import app.layout4.DefaultGraphAdapter;
import diagram.layout.LayoutBase;
import diagram.layout.LayoutFactory;
import app.preferences.RadialLayoutPreferences;
import app.settings2.OptionsRegistry;
import app.tree.BalloonLayout;

public class ObjectLayoutTool extends DiagramLayoutTool
{

	@Override
	protected boolean doLayout(Point location, DefaultGraphAdapter model, Diagram2 diagram, boolean isEmpty) 
	{
			RadialLayoutPreferences s = OptionsRegistry.getInstance().getCircularLayoutSettingModel();
			CircularLayout layout = new CircularLayout();
			layout.setLayoutStyle(s.getLayoutStyle());
			// The same layout-style value drives both the style and the partition mode.
			layout.setPartitionMode(s.getLayoutStyle());

			CycleLayout dLayout = layout.getCycleLayout();

			dLayout.setMinimumDistance(s.getMinimumDistance());

			dLayout.setRadius(s.getRadius());
			dLayout.setAutomaticRadius(s.isAutomaticRadius());

			BalloonLayout tLayout = layout.getBalloonLayout();

			tLayout.setChildWedge(s.getChildWedge());
			tLayout.setRootWedge(OptionsRegistry.getInstance().getBalloonTreeLayoutSettingModel().getPreferredRootWedge());
			tLayout.setEdgeLength(s.getEdgeLength());
			tLayout.setOverlapsAllowed(s.isOverlapsAllowed());

			layout.setStageEnabled(false);
			layout.setComponentStageEnabled(true);
			layout.setFillStyle(new FillStyle());
			// Placement starts at the factory layouter's location and is skipped when isEmpty is
			// set.
			LayoutBase layouter = LayoutFactory.createLayout(diagram, location); 
			layouter.apply(layout, model);
			if (!isEmpty) 
				placeElements(layouter.getLocation(), model, diagram);		
			return true;
	}

	@Override
	protected char getToolKey() 
	{
		return 'i';
	}
}
