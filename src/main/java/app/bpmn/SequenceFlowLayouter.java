package app.bpmn;

import app.hierarchic.HierarchicLayouter;
import app.layout.YLayout;
import app.layout4.GraphAdapter;
import app.preferences.RoutingPreferences;

/**
 * The layout of a business process diagram along its sequence flows: the hierarchic layout, its
 * edges routed orthogonally where the routing style is orthogonal, then the sub layout it is given.
 */
public class SequenceFlowLayouter extends HierarchicLayouter {

    private YLayout subLayout;

    /** One of RoutingPreferences' ROUTING_STYLE_* codes. */
    public void setRoutingStyle(byte routingStyle) {
        setEdgeRouting(routingStyle == RoutingPreferences.ROUTING_STYLE_ORTHOGONAL ? EDGE_ROUTING_ORTHOGONAL : 0);
    }

    public void setSubLayout(YLayout subLayout) {
        this.subLayout = subLayout;
    }

    public void doLayout(GraphAdapter graph) {
        super.doLayout(graph);
        if (subLayout != null) {
            subLayout.apply(graph);
        }
    }
}
