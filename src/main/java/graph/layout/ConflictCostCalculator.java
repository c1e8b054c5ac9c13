/*
 * Writes a cost into a caller-supplied node map for every path node that has a successor in its
 * path. assignLayerCosts then lowers some of those costs for narrow neighbours that share a single
 * source or target. assignCosts picks each base value from the heights of a consecutive pair.
 * assignLayerCosts runs it first, builds edge-index tables that link edges inside dummy chains to
 * their real ends, and then caps costs using x-distances between edge end points. Both cost fields
 * default to 0 until their setters are called.
 */
package graph.layout;

import app.graph.Edge;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.GraphAdapter;

class ConflictCostCalculator {

    double straightCost;
    double bendCost;

    public ConflictCostCalculator() {
    }

    public void setStraightCost(double cost) {
        straightCost = cost;
    }

    public void setBendCost(double cost) {
        bendCost = cost;
    }

    /**
     * Walks each path pair by pair and sets only the first node's cost, so the last node of a path
     * gets no value here.
     */
    public void assignCosts(GraphAdapter graph, ElementList path[], MapAccessor accessor) {
        for (int l = 0; l < path.length; l++) {
            ElementCursor cursor = path[l].newCursor();
            if (cursor.ok()) {
                Node2 node = cursor.node();
                double h = graph.getNodeHeight(node);
                cursor.next();
                while (cursor.ok()) {
                    Node2 nextNode = cursor.node();
                    double nextH = graph.getNodeHeight(nextNode);
                    // Both heights above 1 give straightCost and both below 1 give bendCost. A
                    // small node of degree 0 on either side gives 0. Anything else falls to
                    // bendCost, so heights of exactly 1.0 and 1.0 pass no strict test and store
                    // bendCost.
                    if (nextH > 1.0D && h > 1.0D)
                        accessor.setDouble(node, straightCost);
                    else
                    if (nextH < 1.0D && h < 1.0D)
                        accessor.setDouble(node, bendCost);
                    else
                    if (h < 1.0D && node.degree() == 0)
                        accessor.setDouble(node, 0.0D);
                    else
                    if (nextH < 1.0D && nextNode.degree() == 0)
                        accessor.setDouble(node, 0.0D);
                    else
                        accessor.setDouble(node, bendCost);
                    // Shifting the pair forward reuses the height already read, so each node's
                    // height is looked up once per path.
                    node = nextNode;
                    h = nextH;
                    cursor.next();
                }
            }
        }

    }

    /**
     * The caps below only ever compare against and lower the base costs that assignCosts writes
     * first.
     */
    public void assignLayerCosts(GraphAdapter graph, ElementList path[], ValueGetter dummyAccessor, MapAccessor accessor) {
        assignCosts(graph, path, accessor);
        // Both tables are indexed by Edge.index(), so indices must stay below edgeCount().
        // leftOuter maps each edge whose source is a dummy (non-null in dummyAccessor) to the edge
        // entering the real node downstream. rightOuter maps each edge whose target is a dummy to
        // the edge leaving the real node upstream. Edges whose relevant end is real stay null.
        Edge leftOuter[] = new Edge[graph.edgeCount()];
        Edge rightOuter[] = new Edge[graph.edgeCount()];
        for (ElementCursor cur = graph.nodes(); cur.ok(); cur.next()) {
            Node2 node = cur.node();
            if (dummyAccessor.getObject(node) == null) {
                for (Edge inEdge = node.firstInEdge(); inEdge != null; inEdge = inEdge.nextInEdge()) {
                    Edge previous = inEdge;
                    // Follows only the first in-edge of each dummy backwards; the edge leaving the
                    // real source is not recorded, because its source is not a dummy.
                    for (Node2 previousNode = previous.source(); dummyAccessor.getObject(previousNode) != null; previousNode = previous.source()) {
                        leftOuter[previous.index()] = inEdge;
                        previous = previousNode.firstInEdge();
                    }

                }

                for (Edge outEdge = node.firstOutEdge(); outEdge != null; outEdge = outEdge.nextOutEdge()) {
                    Edge following = outEdge;
                    // Mirror walk forwards through first out-edges of dummies, recording edges
                    // whose target is a dummy.
                    for (Node2 nextNode = following.target(); dummyAccessor.getObject(nextNode) != null; nextNode = following.target()) {
                        rightOuter[following.index()] = outEdge;
                        following = nextNode.firstOutEdge();
                    }

                }

            }
        }

        for (int l = 0; l < path.length; l++) {
            ElementCursor cursor = path[l].newCursor();
            if (cursor.ok()) {
                Node2 node = cursor.node();
                double w = graph.getNodeWidth(node);
                cursor.next();
                while (cursor.ok()) {
                    Node2 next = cursor.node();
                    double nextW = graph.getNodeWidth(next);
                    // Only pairs where both widths are at most 1 can be capped; wider pairs keep
                    // their base cost.
                    if (nextW <= 1.0D && w <= 1.0D) {
                        boolean constrained = false;
                        if (next.inDegree() == 1 && node.inDegree() == 1) {
                            Edge leftInEdge = node.firstInEdge();
                            Edge rightInEdge = next.firstInEdge();
                            // When both neighbours are dummies, their in-edges lie inside chains,
                            // so rightOuter swaps them for the edges leaving the real upstream
                            // nodes. The source comparison below then looks past the chains.
                            if (dummyAccessor.getObject(next) != null && dummyAccessor.getObject(node) != null) {
                                leftInEdge = rightOuter[leftInEdge.index()];
                                rightInEdge = rightOuter[rightInEdge.index()];
                            }
                            if (leftInEdge.source() == rightInEdge.source()) {
                                // The cap is the x-gap between the two source points minus half of
                                // each width. Source x 10 and 30 with widths 1 and 1 give 20 - 1 =
                                // 19.
                                double lval = Math.abs(graph.getSourcePoint(leftInEdge).xCoord - graph.getSourcePoint(rightInEdge).xCoord) - 0.5D * (nextW + w);
                                if (accessor.getDouble(node) > lval)
                                    accessor.setDouble(node, lval);
                                constrained = true;
                            }
                        }
                        if (next.outDegree() == 1 && node.outDegree() == 1) {
                            Edge leftOutEdge = node.firstOutEdge();
                            Edge rightOutEdge = next.firstOutEdge();
                            if (dummyAccessor.getObject(next) != null && dummyAccessor.getObject(node) != null) {
                                // leftOuter swaps dummy out-edges for the edges entering the real
                                // downstream nodes.
                                leftOutEdge = leftOuter[leftOutEdge.index()];
                                rightOutEdge = leftOuter[rightOutEdge.index()];
                            }
                            if (leftOutEdge.target() == rightOutEdge.target()) {
                                double rval = Math.abs(graph.getTargetPoint(leftOutEdge).xCoord - graph.getTargetPoint(rightOutEdge).xCoord) - 0.5D * (nextW + w);
                                double val = accessor.getDouble(node);
                                // If the in-side test already capped this node, rval is raised to
                                // at least the current value, so the out-side test cannot lower it
                                // further.
                                if (constrained)
                                    rval = Math.max(rval, val);
                                if (rval < val)
                                    accessor.setDouble(node, rval);
                            }
                        }
                    }
                    node = next;
                    w = nextW;
                    cursor.next();
                }
            }
        }

    }
}
