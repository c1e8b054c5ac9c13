/*
 * Runs a spacing layout tuned from the smart organic layout settings. Unless dryRun is set, it
 * then places the graph into the diagram at the origin reported by the LayoutFactory layout. It
 * always returns true.
 */
package app.editor.tools.create;

import java.awt.Point;

import app.diagram.model3.Diagram2;
import diagram.layout.LayoutBase;
import diagram.layout.LayoutFactory;
import app.layout4.DefaultGraphAdapter;
import app.organic.SpacingLayouter;
import app.preferences.LayoutPreferences;
import app.settings2.OptionsRegistry;
import app.fill.FillStyle;

public class EventTool extends DiagramLayoutTool {


    @Override
    protected char getToolKey() {
        return 'k';
    }

    @Override
    protected boolean doLayout(Point origin, DefaultGraphAdapter shape2, Diagram2 diagram, boolean dryRun) {
        LayoutPreferences prefs = OptionsRegistry.getInstance().getSmartOrganicLayoutSettingModel();
        SpacingLayouter spaceTool = new SpacingLayouter();
        // The preferred minimal node distance sets both the horizontal and the vertical spacing,
        // while the separate minimal node distance preference feeds setMinimalNodeDistance.
        spaceTool.setHorizontalSpacing(prefs.getPreferredMinimalNodeDistance());
        spaceTool.setVerticalSpacing(prefs.getPreferredMinimalNodeDistance());
        spaceTool.setMinimalNodeDistance(prefs.getMinimalNodeDistance());
        spaceTool.setPreferredEdgeLength(prefs.getPreferredEdgeLength());
        spaceTool.setQualityTimeRatio(prefs.getQualityTimeRatio());
        spaceTool.setDeterministic(prefs.getDeterministic());
        spaceTool.setCompactness(prefs.getCompactness());
        spaceTool.setFlag(false);
        spaceTool.setStrict(true);
        spaceTool.setFillStyle(new FillStyle());
        // createLayout gets the raw origin, which may be null; only the layout's own getOrigin()
        // is used for placement.
        LayoutBase baseLayout = LayoutFactory.createLayout(diagram, origin);
        baseLayout.apply(spaceTool, shape2);
        if (!dryRun) {
            placeElements(baseLayout.getOrigin(), shape2, diagram);
        }
        return true;
    }
}
