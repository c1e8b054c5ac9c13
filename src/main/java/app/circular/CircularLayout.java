package app.circular;

import org.jgrapht.Graph;
import org.jgrapht.alg.connectivity.ConnectivityInspector;

import app.graph.Edge;
import app.graph.Node2;
import app.layout4.GraphAdapter;
import app.layout4.GraphLayout;
import app.tree.BalloonLayout;

/**
 * The circular layout of the Circular Style ('i', app.editor.tools.create.ObjectLayoutTool, settings
 * of RadialLayoutPreferences). With the style SINGLE_CYCLE all nodes stand on one circle (the cycle
 * layout). Otherwise each connected part is laid out alone: a part that holds a cycle (a connected part
 * with as many edges as nodes or more) on its own circle, a tree as a balloon (the balloon
 * layout); COMPACT packs the parts the cycle layout's minimum distance apart, ISOLATED keeps them
 * twice the component spacing apart.
 */
public class CircularLayout extends GraphLayout {

    private final CycleLayout cycleLayout = new CycleLayout();
    private final BalloonLayout balloonLayout = new BalloonLayout();
    private byte layoutStyle = CircularStyle.COMPACT;
    private byte partitionMode = CircularStyle.COMPACT;

    protected void layoutPart(Graph<Node2, Edge> part, GraphAdapter graph) {
        if (layoutStyle != CircularStyle.SINGLE_CYCLE && isTree(part)) {
            balloonLayout.layoutPart(part, graph);
        } else {
            cycleLayout.layout(part, graph);
        }
    }

    /** Whether the part is connected and, its edges taken both ways, holds no cycle (JGraphT's connectivity). */
    static boolean isTree(Graph<Node2, Edge> part) {
        for (Edge e : part.edgeSet()) {
            if (e.source().equals(e.target())) {
                return false;
            }
        }
        return part.edgeSet().size() == part.vertexSet().size() - 1 && new ConnectivityInspector<Node2, Edge>(part).isConnected();
    }

    public boolean isComponentStageEnabled() {
        return super.isComponentStageEnabled() && layoutStyle != CircularStyle.SINGLE_CYCLE;
    }

    protected double componentSpacing() {
        return layoutStyle == CircularStyle.ISOLATED ? 2 * COMPONENT_SPACING : cycleLayout.getMinimumDistance();
    }

    public CycleLayout getCycleLayout() {
        return cycleLayout;
    }

    public BalloonLayout getBalloonLayout() {
        return balloonLayout;
    }

    public void setLayoutStyle(byte layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    /** Kept as given: the style says how the graph is parted. */
    public void setPartitionMode(byte partitionMode) {
        this.partitionMode = partitionMode;
    }
}
