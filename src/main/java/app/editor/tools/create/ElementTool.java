/*
 * Lays out sub-states in three steps on one SubStateLayout instance. It collects links and
 * arranges nodes, then routes edges with a default OrthogonalRouter wrapped as a YLayout over a
 * BoundsAdapter, then places sub-states. Finally it writes the result to the diagram unless dryRun
 * is set.
 */
package app.editor.tools.create;

import java.awt.Point;

import app.diagram.model3.Diagram2;
import app.layout.levels.SubStateLayout;
import app.fill.FillStyle;
import app.layout.RouterLayout;
import app.layout.YLayout;
import app.layout4.Arranger;
import app.layout4.BoundsAdapter;
import app.layout4.DefaultGraphAdapter;
import app.routing.OrthogonalRouter;

public class ElementTool extends DiagramLayoutTool {
    @Override
    protected char getToolKey() {
        return 'p';
    }

    @Override
    protected boolean doLayout(Point origin, DefaultGraphAdapter shape2, Diagram2 diagram, boolean dryRun) {
        SubStateLayout sub = new SubStateLayout();
        sub.setNodeStyle(new FillStyle());
        sub.collectLinks(shape2);
        Arranger arranger = new Arranger(sub);
        arranger.apply(shape2);
        OrthogonalRouter fullRouter = new OrthogonalRouter();
        YLayout diamantLayout = new YLayout(new BoundsAdapter(new RouterLayout(fullRouter)));
        diamantLayout.apply(shape2);
        sub.placeSubStates(shape2);
        if (!dryRun) {
            // origin is passed through unchanged, even if null.
            placeElements(origin, shape2, diagram);
        }
        return true;
    }
}
