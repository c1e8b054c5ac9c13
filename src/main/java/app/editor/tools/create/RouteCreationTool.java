/*
 * Lays out a selected graph as a compact tree, but only when it is a tree. Spacing, bend distance
 * and aspect ratio come from the shared compact tree settings, while grouping, routing and fill
 * are fixed here. A preview only computes the layout; a real run also places the elements at the
 * layout's origin.
 */
package app.editor.tools.create;

import java.awt.Component;
import java.awt.Point;

import app.dialog.Dialogs;
import app.diagram.model3.Diagram2;
import app.layout4.DefaultGraphAdapter;
import app.preferences.DiagramPreferences2;
import app.fill.FillStyle;
import app.settings2.OptionsRegistry;
import diagram.layout.LayoutBase;
import diagram.layout.LayoutFactory;
import graph.analysis.Shapes;
import layout.tree.StyleProperties;

public class RouteCreationTool extends DiagramLayoutTool {

	@Override
	protected char getToolKey() {
		return 'h';
	}


	@Override
	protected boolean doLayout(Point p, DefaultGraphAdapter node, Diagram2 d, boolean isPreview) {
		final DiagramPreferences2 pc = OptionsRegistry.getInstance().getCompactTreeLayoutSettingModel();

		if (Shapes.isTree(node)) {
			StyleProperties properties = new StyleProperties();
			properties.setHorizontalSpacing(pc.getHorizontalSpacing());
			properties.setVerticalSpacing(pc.getVerticalSpacing());
			properties.setBendDistance(pc.getBendDistance());
			properties.setPreferredAspectRatio(pc.getPreferredAspectRatio());
			// Grouping off and orthogonal routing on are fixed here, whatever the stored
			// preferences say.
			properties.setGroupingEnabled(false);
			properties.setOrthogonalRouting(true);
			properties.setFillStyle(new FillStyle());

			LayoutBase layout = LayoutFactory.createLayout(d, p);
			layout.applyLayout(properties, node);

			// A preview computes positions but moves nothing, so the diagram stays unchanged.
			if (!isPreview) {
				placeElements(layout.getOrigin(), node, d);
			}
			return true;
		}
		else if (!isPreview && !getCompact()) {
			// The warning shows only on a real run with compact mode off, so previews of non-trees
			// fail silently.
			Dialogs.showWarning((Component) d, "It is not a tree.");
		}

		// False tells the caller that no layout was applied.
		return false;
	}
}
