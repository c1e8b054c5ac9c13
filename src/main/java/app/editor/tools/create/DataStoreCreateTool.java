/*
 * Runs a hierarchic layout configured from the hierarchic group layout settings. Unless dryRun is
 * set, it then places nodes and edges into the diagram at the origin the LayoutFactory layout
 * reports. It always returns true.
 */
package app.editor.tools.create;

import java.awt.Point;

import app.diagram.model3.Diagram2;
import app.hierarchic.HierarchicLayouter;
import diagram.layout.LayoutBase;
import diagram.layout.LayoutFactory;
import app.fill.FillStyle;
import app.layout4.OrientedLayouter;
import app.layout4.DefaultGraphAdapter;
import app.preferences.LayoutPreferences4;
import app.settings2.OptionsRegistry;

public class DataStoreCreateTool extends DiagramLayoutTool {
    @Override
    protected char getToolKey() {
        return 'd';
    }

    @Override
    protected boolean doLayout(Point origin, DefaultGraphAdapter shape, Diagram2 diag, boolean dryRun) {
        LayoutPreferences4 prefs = OptionsRegistry.getInstance().getHierarchicGroupLayoutSettingModel();
        HierarchicLayouter layouter = new HierarchicLayouter();
        // The orientation preference is handed to the hierarchic layouter as an inner
        // OrientedLayouter, while distances, node placement and edge routing are set on it
        // directly.
        layouter.setLayouter(new OrientedLayouter(prefs.getOrientation()));
        layouter.setMinimalLayerDistance(prefs.getMinimalLayerDistance());
        layouter.setNodeSpacing((double) prefs.getMinimalNodeDistance());
        layouter.setEdgeSpacing(prefs.getMinimalEdgeDistance());
        layouter.setNodePlacement(prefs.getNodePlacement());
        layouter.setEdgeRouting(prefs.getEdgeRouting());
        layouter.setFlag(false);
        layouter.setStrict(true);
        layouter.setFillStyle(new FillStyle());
        LayoutBase layout = LayoutFactory.createLayout(diag, origin);
        layout.apply(layouter, shape);
        if (!dryRun) {
            // Placement uses layout.getOrigin() rather than the origin argument, which may be
            // null.
            placeElements(layout.getOrigin(), shape, diag);
        }
        return true;
    }
}
