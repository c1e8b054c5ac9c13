package app.routing;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.Node2;
import app.layout4.EdgePath;
import app.layout4.GraphAdapter;
import app.layout4.Layouter;

/**
 * Routes every edge of the graph orthogonally: where the two nodes stand further apart one above
 * the other than side by side, it leaves its source's centre vertically, turns at the middle height
 * between them (snapped to the grid where the grid is on), runs horizontally and enters its target
 * vertically; else it leaves horizontally and turns in the middle of the space between them, so the
 * bends lie outside both nodes. Two nodes in one column or one row get a straight edge. The other
 * settings of the routing preferences are kept for the callers that read them.
 */
public class OrthogonalRouter implements Layouter {

    private boolean badOrthogonal;
    private double centerToSpaceRatio;
    private boolean coupledDistances;
    private int customBorderCapacity;
    private boolean customBorderCapacityEnabled;
    private double gridOriginX;
    private double gridOriginY;
    private boolean useGrid;
    private double gridSpacing;
    private boolean innerPortsEnabled;
    private boolean localCrossingMinimizationEnabled;
    private int routeCapacity;
    private double minimumDistanceToNode;
    private byte routingStyle;
    private byte sphereOfAction;

    public boolean canLayout(GraphAdapter graph) {
        return graph != null;
    }

    public void doLayout(GraphAdapter graph) {
        for (EdgeIterator it = graph.edges(); it.hasCurrent(); it.advance()) {
            route(graph, it.edge());
        }
    }

    /** Routes one edge. */
    public void route(GraphAdapter graph, Edge edge) {
        double sx = graph.getNodeCenterX(edge.source());
        double sy = graph.getNodeCenterY(edge.source());
        double tx = graph.getNodeCenterX(edge.target());
        double ty = graph.getNodeCenterY(edge.target());
        EdgePath path = graph.getEdgeGeometry(edge);
        path.clearBends();
        if (Math.abs(sx - tx) < 1 || Math.abs(sy - ty) < 1) {
            return;
        }
        Node2 s = edge.source(), t = edge.target();
        // the space between the two nodes side by side, and one above the other
        double left = Math.min(graph.getNodeX(s) + graph.getNodeWidth(s), graph.getNodeX(t) + graph.getNodeWidth(t));
        double right = Math.max(graph.getNodeX(s), graph.getNodeX(t));
        double top = Math.min(graph.getNodeY(s) + graph.getNodeHeight(s), graph.getNodeY(t) + graph.getNodeHeight(t));
        double bottom = Math.max(graph.getNodeY(s), graph.getNodeY(t));
        if (right - left > bottom - top) {
            double middle = snap((left + right) / 2, gridOriginX);
            path.addBend(middle, sy);
            path.addBend(middle, ty);
            return;
        }
        double middle = snap((top + bottom) / 2, gridOriginY);
        path.addBend(sx, middle);
        path.addBend(tx, middle);
    }

    private double snap(double value, double origin) {
        if (!useGrid || gridSpacing <= 0) {
            return value;
        }
        return origin + Math.round((value - origin) / gridSpacing) * gridSpacing;
    }

    public void setBadOrthogonal(boolean badOrthogonal) {
        this.badOrthogonal = badOrthogonal;
    }

    public boolean isBadOrthogonal() {
        return badOrthogonal;
    }

    public void setCenterToSpaceRatio(double ratio) {
        this.centerToSpaceRatio = ratio;
    }

    public double getCenterToSpaceRatio() {
        return centerToSpaceRatio;
    }

    public void setCoupledDistances(boolean coupled) {
        this.coupledDistances = coupled;
    }

    public boolean isCoupledDistances() {
        return coupledDistances;
    }

    public void setCustomBorderCapacity(int capacity) {
        this.customBorderCapacity = capacity;
    }

    public int getCustomBorderCapacity() {
        return customBorderCapacity;
    }

    public void setCustomBorderCapacityEnabled(boolean enabled) {
        this.customBorderCapacityEnabled = enabled;
    }

    public boolean isCustomBorderCapacityEnabled() {
        return customBorderCapacityEnabled;
    }

    public void setGridOrigin(double x, double y) {
        this.gridOriginX = x;
        this.gridOriginY = y;
    }

    public void setUseGrid(boolean useGrid) {
        this.useGrid = useGrid;
    }

    public void setGridSpacing(double spacing) {
        this.gridSpacing = spacing;
    }

    public void setInnerPortsEnabled(boolean enabled) {
        this.innerPortsEnabled = enabled;
    }

    public boolean isInnerPortsEnabled() {
        return innerPortsEnabled;
    }

    public void setLocalCrossingMinimizationEnabled(boolean enabled) {
        this.localCrossingMinimizationEnabled = enabled;
    }

    public boolean isLocalCrossingMinimizationEnabled() {
        return localCrossingMinimizationEnabled;
    }

    public void setRouteCapacity(int capacity) {
        this.routeCapacity = capacity;
    }

    public int getRouteCapacity() {
        return routeCapacity;
    }

    public void setMinimumDistanceToNode(double distance) {
        this.minimumDistanceToNode = distance;
    }

    public double getMinimumDistanceToNode() {
        return minimumDistanceToNode;
    }

    public void setRoutingStyle(byte style) {
        this.routingStyle = style;
    }

    public byte getRoutingStyle() {
        return routingStyle;
    }

    public void setSphereOfAction(byte sphere) {
        this.sphereOfAction = sphere;
    }

    public byte getSphereOfAction() {
        return sphereOfAction;
    }
}
