package app.graph;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A directed graph of nodes and edges. Nodes and edges are kept in order of
 * creation, which sortElements can change, and numbered from 0 to
 * nodeCount()-1 (edgeCount()-1) by index(); removing one closes the gap in
 * the numbers. Node and edge maps keep their values in
 * the elements themselves; data providers are looked up by key.
 */
public class Graph implements Graph2 {

    final SlotAllocator nodeSlots = new SlotAllocator(0);

    final SlotAllocator edgeSlots = new SlotAllocator(0);

    private final ArrayList nodeList = new ArrayList();

    private final ArrayList edgeList = new ArrayList();

    private final Map dataProviders = new LinkedHashMap();

    private final BlockSource nodeBlocks = new ListBlocks(nodeList);

    private final BlockSource edgeBlocks = new ListBlocks(edgeList);

    public Graph() {
    }

    /**
     * Creates a graph with a copy of each node of the cursor and of each edge
     * of the given graph between two of those nodes.
     */
    public Graph(Graph graph, Cursor2 nodes) {
        Map copies = new HashMap();
        for (nodes.resetForward(); nodes.hasCurrent(); nodes.advance()) {
            copies.put(nodes.get(), createNode());
        }
        for (int i = 0; i < graph.edgeList.size(); i++) {
            Edge e = (Edge) graph.edgeList.get(i);
            Node2 s = (Node2) copies.get(e.source);
            Node2 t = (Node2) copies.get(e.element);
            if (s != null && t != null) {
                createEdge(s, t);
            }
        }
    }

    /*------------------------------ nodes ------------------------------*/

    public Node2 createNode() {
        Node2 v = new Node2(this);
        v.index = nodeList.size();
        nodeList.add(v);
        return v;
    }

    /**
     * Removes v and every edge at it from this graph.
     */
    public void removeNode(Node2 v) {
        while (v.head != null) {
            removeEdge(v.head);
        }
        while (v.otherHead != null) {
            removeEdge(v.otherHead);
        }
        nodeList.remove(v);
        closeGap(nodeList, v.index);
        v.graph = null;
    }

    /**
     * Puts a removed node back, last in the node order; its removed edges
     * stay out until they are put back.
     */
    public void reInsertNode(Node2 v) {
        if (v.graph != null) {
            throw new ArgumentException("Node is in a graph");
        }
        v.graph = this;
        v.index = nodeList.size();
        // the maps made while it was out have slots it has not yet
        if (v.values.length < nodeSlots.blockSize) {
            nodeSlots.growBlock(v, v.values.length, nodeSlots.blockSize);
        }
        nodeList.add(v);
    }

    /**
     * Removes every node and edge.
     */
    public void clear() {
        while (!nodeList.isEmpty()) {
            removeNode((Node2) nodeList.get(nodeList.size() - 1));
        }
    }

    public int nodeCount() {
        return nodeList.size();
    }

    public boolean isEmpty() {
        return nodeList.isEmpty();
    }

    public boolean contains(Node2 v) {
        return v.graph == this;
    }

    public Node2 firstNode() {
        return nodeList.isEmpty() ? null : (Node2) nodeList.get(0);
    }

    public Node2 lastNode() {
        return nodeList.isEmpty() ? null : (Node2) nodeList.get(nodeList.size() - 1);
    }

    public Node2[] getNodeArray() {
        return (Node2[]) nodeList.toArray(new Node2[nodeList.size()]);
    }

    /**
     * A cursor over the nodes as they are now; nodes created or removed
     * while it runs do not change what it visits.
     */
    public NodeCursor nodes() {
        return (NodeCursor) new ElementList(getNodeArray()).newCursor();
    }

    /*------------------------------ edges ------------------------------*/

    /**
     * Creates an edge from s to t, last in the outgoing edges of s and in the
     * incoming edges of t.
     */
    public Edge createEdge(Node2 s, Node2 t) {
        Edge e = new Edge(this, s, t);
        insertEdge(e);
        return e;
    }

    /**
     * Removes e from this graph and from the edge lists of its ends; an edge already taken out (a
     * list may name it twice) stays as it is, so its ends' edge chains are not unlinked twice.
     */
    public void removeEdge(Edge e) {
        if (e.graph != this) {
            return;
        }
        e.source.unlinkOut(e);
        e.element.unlinkIn(e);
        edgeList.remove(e);
        closeGap(edgeList, e.index);
        e.graph = null;
    }

    /**
     * Makes an edge from s to t and puts it after e1 among the outgoing edges of s (before it where
     * d1 is 1) and after e2 among the incoming edges of t (before it where d2 is 1); a null edge
     * leaves it last.
     */
    public Edge insertEdge(Node2 s, Edge e1, Node2 t, Edge e2, int d1, int d2) {
        Edge e = createEdge(s, t);
        moveEdge(e, e1, e2, d1, d2);
        return e;
    }

    /**
     * Moves an edge among the outgoing edges of its source next to e1 and among the incoming edges
     * of its target next to e2, as insertEdge places a new edge; a null edge leaves that end's
     * place as it is.
     */
    public void moveEdge(Edge e, Edge e1, Edge e2, int d1, int d2) {
        if (e1 != null && e1 != e) {
            e.source().moveOut(e, e1, d1 == 1);
        }
        if (e2 != null && e2 != e) {
            e.target().moveIn(e, e2, d2 == 1);
        }
    }

    /**
     * Puts a removed edge back, last in the edge lists of its ends.
     */
    public void reInsertEdge(Edge e) {
        insertEdge(e);
    }

    /**
     * Makes t the source and s the target of an edge from s to t; the edge
     * goes last in the lists of its new ends.
     */
    public void reverseEdge(Edge e) {
        changeEdge(e, e.element, e.source);
    }

    /**
     * Gives e new ends; it goes last in their edge lists.
     */
    public void changeEdge(Edge e, Node2 newSource, Node2 newTarget) {
        e.source.unlinkOut(e);
        e.element.unlinkIn(e);
        e.source = newSource;
        e.element = newTarget;
        newSource.linkOut(e);
        newTarget.linkIn(e);
    }

    public int edgeCount() {
        return edgeList.size();
    }

    public boolean contains(Edge e) {
        return e.graph == this;
    }

    public Edge firstEdge() {
        return edgeList.isEmpty() ? null : (Edge) edgeList.get(0);
    }

    public Edge[] getEdgeArray() {
        return (Edge[]) edgeList.toArray(new Edge[edgeList.size()]);
    }

    /**
     * A cursor over the edges as they are now.
     */
    public EdgeIterator edges() {
        return new EdgeList(getEdgeArray()).edges();
    }

    /**
     * Sorts the incoming and the outgoing edges of every node.
     */
    public void sortEdges(Comparator inComparator, Comparator outComparator) {
        for (int i = 0; i < nodeList.size(); i++) {
            ((Node2) nodeList.get(i)).sortEdges(inComparator, outComparator);
        }
    }

    /**
     * Puts the edges and the nodes of this graph in the order of the given
     * comparators; their numbers stay. A null comparator leaves that order.
     */
    public void sortElements(Comparator edgeComparator, Comparator nodeComparator) {
        if (nodeComparator != null) {
            nodeList.sort(nodeComparator);
        }
        if (edgeComparator != null) {
            edgeList.sort(edgeComparator);
        }
    }

    /**
     * Links e at the end of the edge order and last into the lists of its ends.
     */
    private void insertEdge(Edge e) {
        if (e.graph != null && e.graph != this) {
            throw new ArgumentException("Edge belongs to another graph");
        }
        e.graph = this;
        e.index = edgeList.size();
        if (e.values.length < edgeSlots.blockSize) {
            edgeSlots.growBlock(e, e.values.length, edgeSlots.blockSize);
        }
        edgeList.add(e);
        e.source.linkOut(e);
        e.element.linkIn(e);
    }

    /**
     * Numbers above the removed one move down by one.
     */
    private static void closeGap(ArrayList list, int removed) {
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            if (o instanceof Node2) {
                if (((Node2) o).index > removed) {
                    ((Node2) o).index--;
                }
            } else if (((Edge) o).index > removed) {
                ((Edge) o).index--;
            }
        }
    }

    /*------------------------------ maps -------------------------------*/

    public void disposeMap(MapAccessor map) {
        disposeNodeMap(map);
    }

    public void disposeMap(EdgeMap map) {
        disposeEdgeMap(map);
    }

    public MapAccessor createMap() {
        return createNodeMap();
    }

    public MapAccessor createNodeMap() {
        return nodeSlots.createAccessor(nodeBlocks, "node map");
    }

    public void disposeNodeMap(MapAccessor map) {
        nodeSlots.releaseAccessor(map, nodeBlocks);
    }

    public EdgeMap createEdgeMap() {
        return edgeSlots.createObjectAccessor(edgeBlocks, "edge map");
    }

    public void disposeEdgeMap(EdgeMap map) {
        edgeSlots.releaseObjectAccessor(map, edgeBlocks);
    }

    /*-------------------------- data providers -------------------------*/

    public void addDataProvider(Object key, ValueGetter provider) {
        dataProviders.put(key, provider);
    }

    /**
     * The provider registered under key, or null.
     */
    public ValueGetter getDataProvider(Object key) {
        return (ValueGetter) dataProviders.get(key);
    }

    public void removeDataProvider(Object key) {
        dataProviders.remove(key);
    }

    public Object[] getDataProviderKeys() {
        return dataProviders.keySet().toArray();
    }

    /*----------------------------- as Graph2 ---------------------------*/

    public java.util.Iterator nodeIterator() {
        return nodes();
    }

    public Object getEdgeSource(Object edge) {
        return ((Edge) edge).source;
    }

    public Object getEdgeTarget(Object edge) {
        return ((Edge) edge).element;
    }

    public Object[] dataKeys() {
        return getDataProviderKeys();
    }

    public ValueGetter getValueGetter(Object key) {
        return getDataProvider(key);
    }

    public void addValueGetter(Object key, ValueGetter provider) {
        addDataProvider(key, provider);
    }

    /*
     * Other names of the operations above, as callers use them.
     */

    public Node2 newNode() {
        return createNode();
    }

    public Edge addEdge(Node2 s, Node2 t) {
        return createEdge(s, t);
    }

    public void retarget(Edge e, Node2 newSource, Node2 newTarget) {
        changeEdge(e, newSource, newTarget);
    }

    public void hideEdge(Edge e) {
        removeEdge(e);
    }

    public void detachEdge(Edge e) {
        removeEdge(e);
    }

    /**
     * Puts a hidden edge back; an edge still in this graph stays as it is.
     */
    public void restoreEdge(Edge e) {
        if (e.graph != this) {
            reInsertEdge(e);
        }
    }

    public void unhideEdge(Edge e) {
        restoreEdge(e);
    }

    public void addEdge(Edge e) {
        reInsertEdge(e);
    }

    public void hideNode(Node2 v) {
        removeNode(v);
    }

    public void unhideNode(Node2 v) {
        reInsertNode(v);
    }

    public void addNode(Node2 v) {
        reInsertNode(v);
    }

    public void reset() {
        clear();
    }

    /**
     * Before a search: the graph keeps no state of its own between runs (its maps are made and
     * released by their users), so there is nothing to clear.
     */
    public void resetState() {
    }

    public boolean isActive(Edge e) {
        return contains(e);
    }

    /**
     * True if there is an edge from s to t.
     */
    public boolean containsEdge(Node2 s, Node2 t) {
        return s.getEdgeTo(t) != null;
    }

    public int numberOfNodes() {
        return nodeCount();
    }

    public int vertexCount() {
        return nodeCount();
    }

    /**
     * Indices of the nodes are below this bound, so arrays of this size can be indexed by them.
     */
    public int nodeIndexBound() {
        return nodeCount();
    }

    public int nodeIndexCount() {
        return nodeIndexBound();
    }

    public int nodeCapacity() {
        return nodeCount();
    }

    public int numberOfEdges() {
        return edgeCount();
    }

    public int edgeIndexBound() {
        return edgeCount();
    }

    public int edgeArraySize() {
        return edgeCount();
    }

    public NodeCursor nodeCursor() {
        return nodes();
    }

    public EdgeIterator edgeIterator() {
        return edges();
    }

    public Edge[] edgeArray() {
        return getEdgeArray();
    }

    /**
     * An edge of this graph that callers use as a marker, such as the parent
     * of a search's start node; null in a graph without edges.
     */
    public Edge sentinelEdge() {
        return firstEdge();
    }

    public MapAccessor newNodeMap() {
        return createNodeMap();
    }

    public MapAccessor createMapAccessor() {
        return createNodeMap();
    }

    public MapAccessor newMapAccessor() {
        return createNodeMap();
    }

    public MapAccessor createAccessor() {
        return createNodeMap();
    }

    public MapAccessor newAccessor() {
        return createNodeMap();
    }

    public void releaseAccessor(MapAccessor map) {
        disposeNodeMap(map);
    }

    public void releaseNodeMap(MapAccessor map) {
        disposeNodeMap(map);
    }

    public EdgeMap newEdgeMap() {
        return createEdgeMap();
    }

    public void releaseEdgeMap(EdgeMap map) {
        disposeEdgeMap(map);
    }

    public void removeMap(EdgeMap map) {
        disposeEdgeMap(map);
    }

    /** Gives the node map back to the graph once its user is done with it. */
    public void setMap(MapAccessor map) {
        disposeNodeMap(map);
    }

    public boolean containsEdge(Edge e) {
        return contains(e);
    }

    /** The number of edges: edge indices stay below it. */
    public int count() {
        return edgeCount();
    }

    public ValueGetter getNodeValues(Object key) {
        return getDataProvider(key);
    }

    /**
     * The blocks of a list, in list order; one walk at a time.
     */
    private static final class ListBlocks implements BlockSource {

        private final ArrayList list;

        private int position;

        ListBlocks(ArrayList list) {
            this.list = list;
        }

        public Block2 first() {
            position = 0;
            return list.isEmpty() ? null : (Block2) list.get(0);
        }

        public Block2 next(Block2 block) {
            position++;
            return position < list.size() ? (Block2) list.get(position) : null;
        }
    }

    /**
     * Moves e to the end of its source's outgoing edges.
     */
    public void appendEdge(Edge e) {
        Node2 s = e.source();
        s.unlinkOut(e);
        s.linkOut(e);
    }

    /**
     * Moves e to the front of its source's outgoing edges.
     */
    public void prependEdge(Edge e) {
        Node2 s = e.source();
        s.unlinkOut(e);
        java.util.ArrayList<Edge> rest = new java.util.ArrayList<Edge>();
        for (Edge o = s.firstOutEdge(); o != null; o = o.nextOutEdge()) {
            rest.add(o);
        }
        for (Edge o : rest) {
            s.unlinkOut(o);
        }
        s.linkOut(e);
        for (Edge o : rest) {
            s.linkOut(o);
        }
    }
}
