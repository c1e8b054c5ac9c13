/*
 * Splits every edge that spans more than one layer into a chain of 1x1 dummy nodes, one per
 * skipped layer. Later it folds each chain back into its original edge, using the chain's points
 * as that edge's path. insertBends records each dummy's layer and the edge it replaces, then
 * removes that edge from the graph. removeRedundantBends uses those records to find chains,
 * reinserts the original edges and removes the dummies. Pass the same originalEdgeAccessor to both
 * calls, and call insertBends first.
 */
package graph.layout;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.ElementCursor;
import app.graph.Graph;
import app.graph.LinkedCollection;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.layout4.GraphAdapter;
import geometry.Point2;

class EdgeBendInserter implements EdgeStage {

    public EdgeBendInserter() {
    }

    /**
     * An edge from layer 2 to layer 5 has span 3, so the loop runs twice and creates dummies at
     * layers 3 and 4, joined by three new edges. Spans of 1 or less, including edges to a lower
     * layer, are left alone.
     */
    public void insertBends(GraphAdapter graph, MapAccessor layerAccessor, MapAccessor originalEdgeAccessor) {
        MapAccessor nodeAccessor = ElementPropertySet.createNodeMap((Graph) graph);
        EdgeIterator edgeIterator = graph.getEdgeList().edgeIterator();
        edgeIterator.toFirst();
        while (edgeIterator.ok()) {
            Node2 source = edgeIterator.edge().source();
            Node2 target = edgeIterator.edge().target();
            int layerSpan = layerAccessor.getInt(target) - layerAccessor.getInt(source);
            if (layerSpan > 1) {
                Node2 dummyNodePrev = null;
                Object edgeBefore = null;
                Node2 currentSource = source;
                for (; layerSpan > 1; layerSpan--) {
                    dummyNodePrev = graph.createNode();
                    nodeAccessor.setObject(dummyNodePrev, ElementPropertySet.DUMMY_MARK);
                    graph.setSize(dummyNodePrev, 1.0D, 1.0D);
                    graph.setLocation(dummyNodePrev, Point2.ORIGIN);
                    Edge newEdge = graph.createEdge(currentSource, dummyNodePrev);
                    // Only the first new edge inherits the original source point and only the last
                    // the target point; edges between dummies keep default end points.
                    if (currentSource == source)
                        graph.setSourcePoint(newEdge, graph.getSourcePoint(edgeIterator.edge()));
                    // Each dummy takes the layer after its predecessor, so the chain fills every
                    // skipped layer.
                    layerAccessor.setInt(dummyNodePrev, layerAccessor.getInt(currentSource) + 1);
                    originalEdgeAccessor.setObject(dummyNodePrev, edgeIterator.edge());
                    currentSource = dummyNodePrev;
                }

                Edge newEdge = graph.createEdge(dummyNodePrev, target);
                graph.setTargetPoint(newEdge, graph.getTargetPoint(edgeIterator.edge()));
                // The original leaves the graph, but every dummy still references it so it can be
                // reinserted later.
                graph.removeEdge(edgeIterator.edge());
            }
            edgeIterator.next();
        }
    }

    /**
     * A dummy whose recorded edge is absent starts a rebuild. Reinserting the edge makes
     * graph.contains true, so the other dummies of that chain are skipped afterwards.
     */
    public void removeRedundantBends(GraphAdapter graph, MapAccessor layerAccessor, MapAccessor originalEdgeAccessor) {
        ElementCursor nodeCursor = graph.nodes();
        while (nodeCursor.ok()) {
            Node2 currentNode = nodeCursor.node();
            Edge originalEdge = (Edge) originalEdgeAccessor.getObject(currentNode);
            if (originalEdge != null && !graph.contains(originalEdge)) {
                // Steps back through first in-edges to the first dummy of the chain, whose
                // predecessor has no recorded edge.
                for (Node2 predecessor = currentNode.firstInEdge().source(); originalEdgeAccessor.getObject(predecessor) != null;
                        predecessor = currentNode.firstInEdge().source())
                    currentNode = predecessor;

                graph.reinsertEdge(originalEdge);
                Edge chainEdge = currentNode.firstInEdge();
                LinkedCollection pointChain = new LinkedCollection();
                // Starting at the edge into the first dummy, collects each edge's source location,
                // its bends, and its target location when that differs from the source. It stops
                // at the edge whose target is the real node.
                for (; originalEdgeAccessor.getObject(chainEdge.target()) != null; chainEdge = chainEdge.target().firstOutEdge()) {
                    Point2 startPoint = graph.getSourceLocation(chainEdge);
                    pointChain.add(startPoint);
                    pointChain.addAll(graph.getBendPoints(chainEdge));
                    Point2 endPoint = graph.getTargetLocation(chainEdge);
                    if (!endPoint.equals(startPoint))
                        pointChain.add(endPoint);
                }

                // The edge into the real target is added here because the loop stops before it.
                Point2 startPoint = graph.getSourceLocation(chainEdge);
                pointChain.add(startPoint);
                pointChain.addAll(graph.getBendPoints(chainEdge));
                Point2 endPoint = graph.getTargetLocation(chainEdge);
                if (!endPoint.equals(startPoint))
                    pointChain.add(endPoint);
                graph.setPath(originalEdge, pointChain);
            }
            nodeCursor.next();
        }
        // Dummies are removed in a separate pass, after every chain has been copied onto its edge.
        for (ElementCursor dummyNodeCursor = graph.nodes(); dummyNodeCursor.ok(); dummyNodeCursor.next())
            if (originalEdgeAccessor.getObject(dummyNodeCursor.node()) != null)
                graph.removeNode(dummyNodeCursor.node());

    }

}
