/*
 * Runs a classic organic layout whose temperatures, forces, iteration and duration limits, tree
 * beautifier and sphere of action all come from the classic organic layout settings. The layouter
 * is applied through the layout object LayoutFactory builds for the diagram and origin. Unless
 * dryRun is set, the graph is then placed at that object's origin. The method always returns true.
 */
package app.editor.tools.create;

import java.awt.Point;

import app.diagram.model3.Diagram2;
import diagram.layout.LayoutBase;
import diagram.layout.LayoutFactory;
import app.layout4.DefaultGraphAdapter;
import app.organic.OrganicLayouter;
import app.preferences.OrganicLayoutPreferences;
import app.settings2.OptionsRegistry;
import app.fill.FillStyle;

public class GroupTool extends DiagramLayoutTool {
    @Override
    protected char getToolKey() {
        return 'j';
    }

    @Override
    protected boolean doLayout(Point origin, DefaultGraphAdapter shape, Diagram2 diagram, boolean dryRun) {
        OrganicLayoutPreferences prefs = OptionsRegistry.getInstance().getClassicOrganicLayoutSettingModel();
        OrganicLayouter layouter = new OrganicLayouter();
        // Preferences are read anew on each doLayout call and copied into a fresh layouter, so no
        // layouter state carries over between runs.
        layouter.setInitialPlacement(prefs.getInitialPlacement());
        layouter.setActivateDeterministicMode(prefs.getActivateDeterministicMode());
        layouter.setAttraction(prefs.getAttraction());
        layouter.setFinalTemperature(prefs.getFinalTemperature());
        layouter.setGravityFactor(prefs.getGravityFactor());
        layouter.setInitialTemperature(prefs.getInitialTemperature());
        layouter.setIterationFactor(prefs.getIterationFactor());
        layouter.setMaximumDuration(prefs.getMaximumDuration());
        layouter.setObeyNodeSize(prefs.getObeyNodeSize());
        layouter.setPreferredEdgeLength(prefs.getPreferredEdgeLength());
        layouter.setRepulsion(prefs.getRepulsion());
        layouter.setActivateTreeBeautifier(prefs.getActivateTreeBeautifier());
        layouter.setSphereOfAction(prefs.getSphereOfAction());
        layouter.setFlag(false);
        layouter.setStrict(true);
        layouter.setFillStyle(new FillStyle());
        // origin may be null here; placement below reads baseLayout.getOrigin(), not the argument.
        LayoutBase baseLayout = LayoutFactory.createLayout(diagram, origin);
        baseLayout.apply(layouter, shape);
        if (!dryRun) {
            placeElements(baseLayout.getOrigin(), shape, diagram);
        }
        return true;
    }
}
