/*
 * Each call builds a new SequenceFlowLayouter and runs it through the layout object LayoutFactory
 * creates for the diagram and the given origin. Unless dryRun is set, it then places the graph at
 * that object's origin. The result is always true.
 */
package app.editor.tools.create;

import java.awt.Point;

import app.bpmn.SequenceFlowLayouter;
import app.diagram.model3.Diagram2;
import diagram.layout.LayoutBase;
import diagram.layout.LayoutFactory;
import app.layout.YLayout;
import app.layout4.DefaultGraphAdapter;
import app.preferences.RoutingPreferences;
import app.settings2.OptionsRegistry;
import app.fill.FillStyle;

/**
 * Layout tool bound to key 'a'; it lays out BPMN sequence flows with the routing style from the
 * orthogonal edge layout settings, on a YLayout sub-layout.
 */
public class SequenceFlowTool extends DiagramLayoutTool {
    @Override
    protected char getToolKey() {
        return 'a';
    }

    @Override
    protected boolean doLayout(Point origin, DefaultGraphAdapter shape, Diagram2 diagram, boolean dryRun) {
        final RoutingPreferences prefs = OptionsRegistry.getInstance().getOrthogonalEdgeLayoutSettingModel();
        final SequenceFlowLayouter sequenceFlowTool = new SequenceFlowLayouter();
        sequenceFlowTool.setRoutingStyle(prefs.getRoutingStyle());
        sequenceFlowTool.setFlag(false);
        sequenceFlowTool.setStrict(true);
        sequenceFlowTool.setFillStyle(new FillStyle());
        // The layouter gets a fresh YLayout sub-layout on every call. No setEnabled call is made,
        // so it runs in whatever enabled state its construction gives it.
        sequenceFlowTool.setSubLayout(new YLayout());
        LayoutBase baseLayout = LayoutFactory.createLayout(diagram, origin);
        baseLayout.apply(sequenceFlowTool, shape);
        if (!dryRun) {
            placeElements(baseLayout.getOrigin(), shape, diagram);
        }
        return true;
    }
}
