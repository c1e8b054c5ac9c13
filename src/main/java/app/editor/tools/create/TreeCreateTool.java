/*
 * Runs a tree layout with sibling and level spacing from the horizontal-vertical tree layout
 * settings, but only when Shapes.isTree accepts the graph. Otherwise nothing is laid out and false
 * is returned. In that case a message dialog is shown on the diagram unless this is a dry run or
 * getCompact() is true.
 */
package app.editor.tools.create;

import java.awt.Component;
import java.awt.Point;

import graph.analysis.Shapes;
import app.dialog.Dialogs;
import app.diagram.model3.Diagram2;
import diagram.layout.LayoutBase;
import diagram.layout.LayoutFactory;
import app.layout4.DefaultGraphAdapter;
import app.preferences.SpacingPreferences;
import app.settings2.OptionsRegistry;
import app.fill.FillStyle;
import layout.tree.TreeLayouter;

public class TreeCreateTool extends DiagramLayoutTool {
    @Override
    protected char getToolKey() {
        return 'g';
    }

    @Override
    protected boolean doLayout(Point origin, DefaultGraphAdapter shape, Diagram2 diagram, boolean dryRun) {
        SpacingPreferences prefs = OptionsRegistry.getInstance().getHorizontalVerticalTreeLayoutSettingModel();

        if (Shapes.isTree(shape)) {
            TreeLayouter layouter = new TreeLayouter();
            layouter.setSiblingSpacing(prefs.getHorizontalSpacing());
            layouter.setLevelSpacing(prefs.getVerticalSpacing());
            layouter.setFlag(false);
            layouter.setStrict(true);
            layouter.setFillStyle(new FillStyle());
            LayoutBase layout = LayoutFactory.createLayout(diagram, origin);
            layout.apply(layouter, shape);
            if (!dryRun) {
                // Placement uses the layout object's origin, not the possibly null origin
                // argument.
                placeElements(layout.getOrigin(), shape, diagram);
            }
            return true;
        } else {
            if (!dryRun && !getCompact()) {
                // The diagram is cast to Component so it can parent the dialog.
                Dialogs.showMessage((Component) diagram, "It is not a tree.");
            }
            return false;
        }
    }
}
