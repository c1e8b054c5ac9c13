package graph.layout;

import app.graph.ValueGetter;
import app.graph.Edge;
import app.graph.ListNode;
import app.graph.Node2;
import app.graph.ElementList;
import app.graph.MapAccessor;
import app.layout4.GraphAdapter;
import graph.util.Pair;

/**
 * Wraps another {@link NodePlacer}. Before delegating, a dummy node is inserted
 * between the two middle neighbors of every node with an even in- or out-degree
 * greater than one; these dummy nodes are removed again afterwards.
 */
public class DummyNodeInserter implements NodePlacer {
    protected NodePlacer inner;

    // maps every node to its cell in its layer
    private MapAccessor nodeEdges;
    // pairs of inserted dummy node and its layer
    private ElementList dummyEdges;
    protected MapAccessor layerMap;
    private MapAccessor layerIds;

    public DummyNodeInserter(NodePlacer inner) {
        this.inner = inner;
    }

    /**
     * Inserts the dummy nodes, lets the wrapped instance do its work and removes
     * the dummy nodes again.
     * @param graph the input graph
     * @param layers the nodes of each layer
     * @param provider the layer of each node, must be a {@link MapAccessor}
     */
    public void placeNodes(GraphAdapter graph, ElementList[] layers, ValueGetter provider) {
        // Dummy layers are written with setInt, so the provider must be a writable MapAccessor.
        if (provider instanceof MapAccessor) layerIds =
                (MapAccessor) provider;
        else throw new IllegalStateException("Expected NodeMap layerID!");
        // Both structures live for one call only and are dropped at the end, so no nodes are held
        // between calls.
        nodeEdges = graph.createNodeMap();
        dummyEdges = new ElementList();

        addDummyNodes(graph, layers, layerIds);

        inner.placeNodes(graph, layers, layerIds);

        // Removal runs after the wrapped call, so the wrapped instance sees the dummies while
        // placing and the caller never does.
        removeDummyNodes(graph, layers, layerIds);
        if (layerIds != provider)
            throw new IllegalStateException("Expected NodeMap layerID!");
        graph.disposeNodeMap(nodeEdges);

        nodeEdges = null;
        dummyEdges = null;
        // The value from setRankings is also cleared, so it lasts only until the end of this call.
        layerMap = null;
    }

    public void setRankings(MapAccessor b) {
        layerMap = b;
        inner.setRankings(b);
    }

    public void setBorderLeft(double d) {
        inner.setBorderLeft(d);
    }

    public void setBorderBottom(double d) {
        inner.setBorderBottom(d);
    }

    public void setBorderTop(double d) {
        inner.setBorderTop(d);
    }

    public void setNodeDistance(double d) {
        inner.setNodeDistance(d);
    }

    // inserts a dummy node between the two middle neighbors of nodes with an even degree
    protected void addDummyNodes(GraphAdapter graph, ElementList[] layers, MapAccessor layerIdMap) {
        // Every node needs its layer cell so neighbors can be walked and dummies removed later;
        // dummies record theirs on insertion.
        for (int i = 0; i < layers.length; i++) {
            ElementList layer = layers[i];
            for (ListNode first = layer.firstCell();
                 first != null; first = first.succ())
                nodeEdges.set(first.getInfo(), first);
        }

        // nodes with an even out-degree
        for (int i = 0;
             i < layers.length - 1;
             i++) {
            ElementList layer = layers[i + 1];
            for (ListNode first = layers[i].firstCell();
                 first != null; first = first.succ()) {
                Node2 v = (Node2) first.getInfo();

                if (v.outDegree() > 1 && v.outDegree() % 2 == 0) {
                    // Advances deg/2 - 1 times, so edge is the left of the two middle out-edges:
                    // for degree 4 it is the second, and its next edge is the third.
                    int countOut = v.outDegree() / 2;
                    Edge edge = v.firstOutEdge();
                    for (--countOut;
                         countOut > 0; --countOut)
                        edge = edge.nextOutEdge();
                    // cell of the left middle target
                    ListNode lNode =
                            (ListNode)
                                    nodeEdges.get(edge.target());
                    // cell of the right middle target
                    ListNode rNode =
                            (ListNode)
                                    nodeEdges.get(edge.nextOutEdge().target());
                    // Equal cells mean both middle edges reach the same node, so no dummy is
                    // added.
                    if (lNode != rNode) {
                        boolean sideToggle = true;
                        // Steps the two cells towards each other in turn, starting on the left,
                        // until they meet: positions 2 and 6 meet at 4. This requires the left
                        // middle target to lie left of the right one in the layer.
                        while (lNode != rNode) {
                            if (sideToggle) {
                                sideToggle = false;
                                lNode = lNode.succ();
                            } else {
                                sideToggle = true;
                                rNode = rNode.pred();
                            }
                        }
                        Node2 m =
                                graph.createNode();
                        dummyEdges.add(Pair.of(m, layer));
                        ListNode lNodeDummy =
                                layer.insertAfter(m, lNode);
                        nodeEdges.set(m, lNodeDummy);
                        // The dummy sits one layer below v with size zero and makes v's out-degree
                        // odd, so v gets a single middle neighbor.
                        layerIdMap.setInt(m, i + 1);
                        graph.insertEdge
                                (v, edge, m, null, 0, 0);
                        graph.setSize(m, 0.0, 0.0);
                    }
                }

            }
        }

        // nodes with an even in-degree
        for (int i = layers.length - 1;
             i >= 1; --i) {
            // Mirrors the out-degree pass bottom-up, adding the dummy one layer above v as an
            // extra source.
            ElementList layer = layers[i - 1];
            for (ListNode first = layers[i].firstCell();
                 first != null; first = first.succ()) {
                Node2 v = (Node2) first.getInfo();

                if (v.inDegree() > 1 && v.inDegree() % 2 == 0) {
                    int countOut = v.inDegree() / 2;
                    Edge edge = v.firstInEdge();
                    for (--countOut;
                         countOut > 0; --countOut)
                        edge = edge.nextInEdge();
                    // cell of the left middle source
                    ListNode lNode =
                            (ListNode)
                                    nodeEdges.get(edge.source());
                    // cell of the right middle source
                    ListNode rNode =
                            (ListNode)
                                    nodeEdges.get(edge.nextInEdge().source());
                    if (lNode != rNode) {
                        boolean sideToggle = true;
                        while (lNode != rNode) {
                            if (sideToggle) {
                                sideToggle = false;
                                lNode = lNode.succ();
                            } else {
                                sideToggle = true;
                                rNode = rNode.pred();
                            }
                        }
                        Node2 m =
                                graph.createNode();
                        dummyEdges.add(Pair.of(m, layer));
                        ListNode lNodeDummy =
                                layer.insertAfter(m, lNode);
                        nodeEdges.set(m, lNodeDummy);
                        layerIdMap.setInt(m, i - 1);
                        graph.insertEdge
                                (m, null, v, edge, 0, 0);
                        graph.setSize(m, 0.0, 0.0);
                    }
                }
            }
        }
    }

    // removes the inserted dummy nodes from their layers and from the graph
    protected void removeDummyNodes(GraphAdapter graph, ElementList[] layers, MapAccessor layerIdMap) {
        // Each dummy leaves its own layer list through its recorded cell, which is looked up
        // before the node is removed from the graph.
        for (ListNode first = dummyEdges.firstCell();
             first != null; first = first.succ()) {
            Pair entry = (Pair) first.getInfo();
            Node2 dummy =
                    (Node2) entry.first;
            ((ElementList) entry.second).removeCell
                    ((ListNode)
                            nodeEdges.get(dummy));
            graph.removeNode(dummy);
        }
    }

    public NodePlacer getInner() {
        return inner;
    }

    public void setInner(NodePlacer inner) {
        this.inner = inner;
    }
}
