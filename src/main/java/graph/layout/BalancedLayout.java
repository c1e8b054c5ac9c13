package graph.layout;

import java.util.Comparator;

import graph.algo.TopologicalSort;
import app.graph.ValueGetter;
import app.graph.Graph;
import app.graph.Node2;
import app.graph.NodeCursor;
import app.graph.ElementList;
import app.graph.MapAccessor;
import graph.geom.Point;
import graph.util.Debug;

/**
 * Places each layer's nodes left to right, with every chain of dummy nodes sharing one
 * x-coordinate, then shifts nodes right towards the median of their neighbors.
 */
public class BalancedLayout extends Layout {
    protected void placeLayers(ElementList[] layers, ValueGetter indexGetter) {
        initLayers(view, layers);
        Graph subgraph = new Graph();
        MapAccessor layerMap = subgraph.createNodeMap();
        // Each subgraph node stands for a group that must share one center x, and each subgraph
        // edge means "left of" within some layer.
        insertDummyNodes(view, layers, subgraph, layerMap);
        // In topological order every group comes after all groups left of it in any layer, so
        // those layers' rightCorners entries are final when the group is placed.
        ElementList sortedLayerIDs = TopologicalSort.sort(subgraph);

        // all nodes of one group get the same center x-coordinate
        double[] rightCorners = new double[layers.length];
        // rightCorners[l] is the leftmost free x in layer l, starting at 0.
        for (NodeCursor it = sortedLayerIDs.nodes();
             it.ok(); it.next()) {
            Node2 id = it.node();
            ElementList group = (ElementList) layerMap.get(id);
            double xpos = 0.0;
            for (NodeCursor nit = group.nodes(); nit.ok(); nit.next()) {
                Node2 v = nit.node();
                // The center is the smallest x at which every member clears the nodes already
                // placed in its layer: free x 100 and width 40 give center 120.
                xpos = Math.max(xpos, rightCorners[indexGetter.getInt(v)] + view.getWidth(v) / 2.0);
            }
            for (NodeCursor nit = group.nodes(); nit.ok(); nit.next()) {
                Node2 v = nit.node();
                view.setCenter(v, xpos, view.getCenterY(v));
                // The next free x is the right edge plus nodeDistance: center 120, width 40 and
                // distance 10 give 150.
                rightCorners[indexGetter.getInt(v)] = xpos + view.getWidth(v) / 2.0 + nodeDistance;
            }
        }
        balanceNodes(layers);
    }

    /**
     * Fills <code>subgraph</code> with one node for every chain of dummy nodes and one
     * node for every other node of <code>graph</code>. <code>layerMap</code> maps each
     * node of <code>subgraph</code> to the list of nodes of <code>graph</code> it stands for.
     * Nodes that follow each other within a layer are connected by an edge in
     * <code>subgraph</code>. A chain that would break the order of an earlier layer is
     * split off from that layer downwards into a new node.
     *
     * @param graph    the graph
     * @param layers   list of layers
     * @param subgraph the graph to be filled
     * @param layerMap the requested mapping
     */
    void insertDummyNodes(Graph graph, ElementList[] layers,
                          Graph subgraph, MapAccessor layerMap) {
        // map every chain of dummy nodes and every other node to one node of subgraph
        MapAccessor replaced = graph.createNodeMap();
        for (NodeCursor it = graph.nodes(); it.ok(); it.next()) {
            Node2 v = it.node();
            if (isDummy(v)) { // dividing nodes
                // is it already replaced?
                if (replaced.get(v) == null) {
                    // trace up and down to the ends of the chain of v
                    ElementList list =
                            new ElementList();
                    list.add(v);
                    Node2 cnode = subgraph.createNode();
                    replaced.set(v, cnode);
                    // Walks up while nodes have exactly one in-edge and one out-edge; the first
                    // other node ends the chain and is not part of the group.
                    for (Node2 u = v.firstInEdge().source();
                         isDummy(u);
                         u = u.firstInEdge().source()) {
                        replaced.set(u, cnode);
                        list.addFirst(u);
                    }
                    for (Node2 u = v.firstOutEdge().target();
                         isDummy(u);
                         u = u.firstOutEdge().target()) {
                        replaced.set(u, cnode);
                        list.addLast(u);
                    }
                    // The list holds the chain top to bottom, which the split below relies on when
                    // it removes from the end.
                    layerMap.set(cnode, list);
                }
            } else { // normal nodes
                Node2 cnode = subgraph.createNode();
                ElementList list =
                        new ElementList();
                list.add(v);
                layerMap.set(cnode, list);
                replaced.set(v, cnode);
            }
        }
        // re-insert edges between corresponding nodes
        int[] widthRank = new int[graph.nodeCount()];
        for (int lID = 0; lID < layers.length; ++lID) {
            ElementList layer = layers[lID];
            int lastWidth = 0;
            // a chain whose rank is lower than a rank already seen in this layer
            // is split off from here downwards and gets a new node
            NodeCursor lit = layer.nodes();
            lit.toFirst();
            for (; lit.ok(); lit.next()) {
                Node2 n = lit.node();
                Node2 p = (Node2) replaced.get(n);
                int pvalue = widthRank[p.index()];
                // Only a group that also appears in an earlier layer, which is a chain, can have a
                // nonzero rank here.
                if (pvalue != 0) { // pvalue > 0
                    // A lower old rank than one already passed in this layer means two groups
                    // swapped order; keeping the chain whole would need edges both ways, and no
                    // topological order would exist.
                    if (pvalue < lastWidth) {
                        // p gets a new realizer node
                        Node2 cnode = subgraph.createNode();
                        ElementList list = (ElementList) layerMap.get(p);
                        ElementList mlist =
                                new ElementList();
                        layerMap.set(cnode, mlist);
                        // Moves n and the dummies below it into the new group and drops the same
                        // number from the tail of the old list, leaving the old group as the part
                        // above this layer.
                        for (Node2 m = n;
                             isDummy(m);
                             m = m.firstOutEdge().target()) {
                            replaced.set(m, cnode);
                            mlist.addLast(m);
                            list.removeLast();
                        }
                    } else
                        lastWidth = pvalue;
                }
            }
            // The second pass links consecutive groups of this layer and records their ranks for
            // the next layer.
            lit.toFirst();
            Node2 lastNode = (Node2) replaced.get(lit.node());
            int rank = 1;
            widthRank[lastNode.index()] = rank++;
            lit.next();
            for (; lit.ok(); lit.next()) {
                // p is the new pair node
                Node2 p = (Node2) replaced.get(lit.node());
                // avoid duplicate edges
                if (lastNode.getEdgeTo(p) == null)
                    subgraph.createEdge(lastNode, p);
                widthRank[p.index()] = rank++;
                lastNode = p;
            }
        }
        graph.disposeNodeMap(replaced);
    }

    /**
     * A node counts as a dummy whenever it has exactly one in-edge and one out-edge.
     */
    private boolean isDummy(Node2 v) {
        return v.inDegree() == 1 && v.outDegree() == 1;
    }

    /**
     * Moves every node that is not a dummy node towards the median x-coordinate of
     * its neighbors in the layer above (top-down passes) and below (bottom-up passes),
     * never to the left of its current position and never onto its right neighbor.
     */
    void balanceNodes(ElementList[] layers) {
        Debug.log(this, "balanceLayout");
        Comparator xLeft = new LeftXComparator(this);
        Comparator xRight = new RightXComparator(this);
        // initial sort of start and end nodes by x-coordinate
        for (NodeCursor nit = view.nodes(); nit.ok(); nit.next()) {
            Node2 v = nit.node();
            v.sortOutEdges(xLeft);
            v.sortInEdges(xRight);
        }
        // Each round runs one top-down and one bottom-up pass; since nodes only move right, no
        // pass lowers any x.
        for (int opt = 0; opt < 3; ++opt) {
            // top down pass, using the predecessors of each node
            for (int row = 0; row < layers.length; ++row) {
                double upperLimitX = Double.MAX_VALUE;
                NodeCursor uit = layers[row].nodes();
                Debug.log(this, "ROW : " + row);
                // Going right to left means the right neighbor's final x is already known and can
                // bound this node.
                for (uit.toLast();
                     uit.ok(); uit.prev()) {
                    Node2 u = uit.node();
                    Debug.log(this, "balancing node " + u + " old centerX = " + view.getCenter(u).getX());
                    if (!isDummy(u)) {
                        double medianX =
                                medianX(u, u.predecessors());
                        // Converts the median center to a left x: center 200 and width 40 give
                        // 180.
                        medianX -= view.getWidth(u) / 2;
                        Debug.log(this, "medianX = " + medianX + "  upperLimitX = " + upperLimitX);
                        // The node never goes left of its current x and never past upperLimitX
                        // minus its width; if the current x already exceeds that bound, the node
                        // stays put.
                        double newPosX = Math.max(view.getX(u), Math.min(medianX, upperLimitX - view.getWidth(u)));
                        Debug.log(this, "node " + u + " previous posX = " + view.getX(u) + " freshX = " + newPosX);
                        view.setLocation(u, new Point(newPosX, view.getY(u)));
                    }

                    // Dummy nodes are not moved but still bound their left neighbor; for the
                    // rightmost node the bound stays near Double.MAX_VALUE.
                    upperLimitX = view.getX(u) - separation();
                }
            }
            // bottom up pass, using the successors of each node
            for (int row = layers.length - 1;
                 row >= 0; --row) {
                double upperLimitX = Double.MAX_VALUE;
                NodeCursor uit = layers[row].nodes();
                for (uit.toLast();
                     uit.ok(); uit.prev()) {
                    Node2 u = uit.node();
                    if (!isDummy(u)) {
                        double medianX =
                                medianX(u, u.successors());
                        medianX -= view.getWidth(u) / 2;
                        double newPosX = Math.max(view.getX(u), Math.min(medianX, upperLimitX - view.getWidth(u)));
                        view.setLocation(u, new Point(newPosX, view.getY(u)));
                    }
                    upperLimitX = view.getX(u) - separation();
                }
            }
        }
    }

    /**
     * With no neighbors this returns v's own center, which leaves v in place; otherwise it returns
     * the neighbor at index (size-1)/2, the middle of 3 or the second of 4.
     */
    double medianX(Node2 v, NodeCursor cit) {
        if (!cit.ok()) // v is a sink or source
            return view.getCenter(v).getX();

        // traverse edge list
        for (int i = (cit.size() - 1) / 2;
             i > 0; --i) {
            cit.next();
        }
        // the middle node
        return view.getCenter(cit.node()).getX();
    }
}
