/*
 * Each call builds a new MessageFlowLayouter and runs it through the layout object LayoutFactory
 * creates for the diagram and origin. Unless dryRun is set, it then places the graph at that
 * layout object's origin. It always returns true.
 */
package app.editor.tools.create;

import java.awt.Point;

import app.bpmn.MessageFlowLayouter;
import app.diagram.model3.Diagram2;
import diagram.layout.LayoutBase;
import diagram.layout.LayoutFactory;
import app.layout.YLayout;
import app.layout4.DefaultGraphAdapter;
import app.preferences.RoutingPreferences;
import app.settings2.OptionsRegistry;
import app.fill.FillStyle;

/**
 * Layout tool bound to key 'b'; it lays out BPMN message flows with the routing style from the
 * orthogonal edge layout settings, on a YLayout sub-layout.
 */
public class MessageFlowTool extends DiagramLayoutTool {
    @Override
    protected char getToolKey() {
        return 'b';
    }

    @Override
    protected boolean doLayout(Point origin, DefaultGraphAdapter shape, Diagram2 diagram, boolean dryRun) {
        final RoutingPreferences prefs = OptionsRegistry.getInstance().getOrthogonalEdgeLayoutSettingModel();
        final MessageFlowLayouter messageFlowTool = new MessageFlowLayouter();
        messageFlowTool.setRoutingStyle(prefs.getRoutingStyle());
        messageFlowTool.setFlag(false);
        messageFlowTool.setStrict(true);
        messageFlowTool.setFillStyle(new FillStyle());
        messageFlowTool.setSubLayout(new YLayout());
        // Unlike in SequenceFlowTool, the layouter is switched on explicitly with setEnabled(true)
        // before it is applied.
        messageFlowTool.setEnabled(true);
        // origin may be null; placement uses baseLayout.getOrigin().
        LayoutBase baseLayout = LayoutFactory.createLayout(diagram, origin);
        baseLayout.apply(messageFlowTool, shape);
        if (!dryRun) {
            placeElements(baseLayout.getOrigin(), shape, diagram);
        }
        return true;
    }
}
