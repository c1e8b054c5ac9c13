package app.organic;

import app.graph.Node2;
import app.graph.NodeCursor;
import app.layout4.GraphAdapter;

/**
 * The smart organic layout of the layout tools: the organic layout, then each node that comes
 * nearer to a node placed before it than the horizontal or vertical spacing (and the minimal node
 * distance) is moved right or down until it keeps that distance.
 */
public class SpacingLayouter extends OrganicLayouter {

    private double horizontalSpacing;
    private double verticalSpacing;
    private double minimalNodeDistance;

    public void setHorizontalSpacing(double spacing) {
        this.horizontalSpacing = spacing;
    }

    public void setVerticalSpacing(double spacing) {
        this.verticalSpacing = spacing;
    }

    public void setMinimalNodeDistance(double distance) {
        this.minimalNodeDistance = distance;
    }

    public void setPreferredEdgeLength(double length) {
        setPreferredEdgeLength((int) Math.round(length));
    }

    /** The share of quality against time: the more, the more iterations. */
    public void setQualityTimeRatio(double ratio) {
        setIterationFactor(ratio);
    }

    public void setDeterministic(boolean deterministic) {
        setActivateDeterministicMode(deterministic);
    }

    /** The more compact, the stronger the pull to the centre. */
    public void setCompactness(double compactness) {
        setGravityFactor(compactness);
    }

    public void doLayout(GraphAdapter graph) {
        super.doLayout(graph);
        double dx = Math.max(horizontalSpacing, minimalNodeDistance);
        double dy = Math.max(verticalSpacing, minimalNodeDistance);
        Node2[] nodes = graph.getNodeArray();
        for (int i = 1; i < nodes.length; i++) {
            for (int j = 0; j < i; j++) {
                double ox = Math.min(graph.getNodeX(nodes[i]) + graph.getNodeWidth(nodes[i]) + dx, graph.getNodeX(nodes[j]) + graph.getNodeWidth(nodes[j]) + dx)
                        - Math.max(graph.getNodeX(nodes[i]), graph.getNodeX(nodes[j]));
                double oy = Math.min(graph.getNodeY(nodes[i]) + graph.getNodeHeight(nodes[i]) + dy, graph.getNodeY(nodes[j]) + graph.getNodeHeight(nodes[j]) + dy)
                        - Math.max(graph.getNodeY(nodes[i]), graph.getNodeY(nodes[j]));
                if (ox > 0 && oy > 0) {
                    if (ox <= oy) {
                        graph.setNodeLocation(nodes[i], graph.getNodeX(nodes[j]) + graph.getNodeWidth(nodes[j]) + dx, graph.getNodeY(nodes[i]));
                    } else {
                        graph.setNodeLocation(nodes[i], graph.getNodeX(nodes[i]), graph.getNodeY(nodes[j]) + graph.getNodeHeight(nodes[j]) + dy);
                    }
                }
            }
        }
    }
}
