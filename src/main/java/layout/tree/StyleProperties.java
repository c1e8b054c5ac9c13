package layout.tree;

import app.layout4.GraphAdapter;
import app.routing.OrthogonalRouter;

/**
 * The compact tree layout of the layout tools: a tree layout whose sibling and level spacing are
 * the horizontal and vertical spacing of the compact tree preferences, with the edges routed
 * orthogonally afterwards where asked.
 */
public class StyleProperties extends TreeLayouter {

    private double bendDistance;
    private double preferredAspectRatio;
    private boolean groupingEnabled;
    private boolean orthogonalRouting;

    public void setHorizontalSpacing(double spacing) {
        setSiblingSpacing(spacing);
    }

    public void setVerticalSpacing(double spacing) {
        setLevelSpacing(spacing);
    }

    public void setBendDistance(double bendDistance) {
        this.bendDistance = bendDistance;
    }

    public double getBendDistance() {
        return bendDistance;
    }

    public void setPreferredAspectRatio(double ratio) {
        this.preferredAspectRatio = ratio;
    }

    public double getPreferredAspectRatio() {
        return preferredAspectRatio;
    }

    public void setGroupingEnabled(boolean enabled) {
        this.groupingEnabled = enabled;
    }

    public boolean isGroupingEnabled() {
        return groupingEnabled;
    }

    public void setOrthogonalRouting(boolean orthogonal) {
        this.orthogonalRouting = orthogonal;
    }

    public void layoutGraph(GraphAdapter graph) {
        super.layoutGraph(graph);
        if (orthogonalRouting) {
            new OrthogonalRouter().doLayout(graph);
        }
    }
}
