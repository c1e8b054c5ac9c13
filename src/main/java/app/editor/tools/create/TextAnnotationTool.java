/*
 * Reroutes edges with an OrganicEdgeRouter configured from the organic edge layout settings.
 * Unless dryRun is set, it then places the graph into the diagram. When no origin is given,
 * placement uses the smallest node x and y, truncated to int; edge bends are not part of that
 * scan.
 */
package app.editor.tools.create;

import java.awt.Point;

import app.diagram.model3.Diagram2;
import app.graph.ElementCursor;
import app.graph.Node2;
import diagram.layout.LayoutBase;
import diagram.layout.LayoutFactory;
import app.layout4.DefaultGraphAdapter;
import app.preferences.ConnectorPreferences;
import app.routing.OrganicEdgeRouter;
import app.settings2.OptionsRegistry;

public class TextAnnotationTool extends DiagramLayoutTool {

    @Override
    protected char getToolKey() {
        return 'n';
    }

    @Override
    protected boolean doLayout(Point origin, DefaultGraphAdapter shape, Diagram2 diagram, boolean dryRun) {
        ConnectorPreferences prefs = OptionsRegistry.getInstance().getOrganicEdgeLayoutSettingModel();
        OrganicEdgeRouter layouter = new OrganicEdgeRouter();
        layouter.setEdgeSpacing(prefs.getMinimalDistance());
        layouter.setPreserveBends(prefs.getUsingBends());
        layouter.setAlwaysBlocked(prefs.getRoutingAll());
        Point layoutOrigin = origin;
        // With no nodes, the computed origin stays at Integer.MAX_VALUE on both axes.
        if (layoutOrigin == null) {
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            ElementCursor cur = shape.getNodeCursor();
            while (cur.hasCurrent()) {
                Node2 node = cur.getElement();
                minX = Math.min(minX, (int) shape.getX(node));
                minY = Math.min(minY, (int) shape.getY(node));
                cur.advance();
            }
            layoutOrigin = new Point(minX, minY);
        }
        // createLayout still receives the original origin, which may be null; only placeElements
        // uses the computed layoutOrigin.
        LayoutBase baseLayout = LayoutFactory.createLayout(diagram, origin);
        baseLayout.apply(layouter, shape);
        if (!dryRun) {
            placeElements(layoutOrigin, shape, diagram);
        }
        return true;
    }

    @Override
    protected boolean usesSwimlanes() {
        return false;
    }
}
