package app.layout.planar;

import java.util.ArrayList;
import java.util.List;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.Graph;
import graph.embedding.FaceEdgeResolver;

/**
 * The combinatorial embedding of a graph, as the planar layouts read and change it: each edge has
 * a reverse edge (its representative) running the other way, the order of the out-edges of each
 * node is its rotation, and the faces are traced from that rotation. An edge that the embedding
 * made itself as the reverse of another is referenced; its data lives with the edge it reverses.
 */
public class LayoutHost {

    private final Graph graph;

    /** The faces of the embedding, as faces() gives them; a face split is taken out here. */
    public final List<LayoutNode> faceList = new ArrayList<LayoutNode>();

    private final EdgeMap reverse;
    private final EdgeMap face;
    private final EdgeMap referenced;
    private final EdgeMap marked;
    private final EdgeMap value;
    /** Gives the edge that follows an edge on its face; null: the rotation of the graph. */
    private FaceEdgeResolver successor;
    private Edge anchorEdge;
    private final EdgeList hidden = new EdgeList();
    private final java.util.Set<app.graph.Node2> keptNodes = new java.util.HashSet<app.graph.Node2>();
    private final List<EmbeddingListener> listeners = new ArrayList<EmbeddingListener>();
    private final java.util.Map<Edge, EdgePath> paths = new java.util.HashMap<Edge, EdgePath>();

    public LayoutHost(Graph graph) {
        this.graph = graph;
        reverse = graph.createEdgeMap();
        face = graph.createEdgeMap();
        referenced = graph.createEdgeMap();
        marked = graph.createEdgeMap();
        value = graph.createEdgeMap();
    }

    public Graph getGraph() {
        return graph;
    }

    public Graph graph() {
        return graph;
    }

    /** The reverse of the edge, or null where it has none yet. */
    public Edge getRepresentative(Edge edge) {
        return (Edge) reverse.get(edge);
    }

    public Edge reversedEdge(Edge edge) {
        Edge r = getRepresentative(edge);
        if (r == null) {
            r = graph.createEdge(edge.target(), edge.source());
            setRepresentative(edge, r);
            setReferenced(r, true);
        }
        return r;
    }

    /** Makes the two edges each other's reverse. */
    public void setRepresentative(Edge edge, Edge representative) {
        reverse.put(edge, representative);
        reverse.put(representative, edge);
    }

    /** Pairs the edge with its reverse; an edge without one stays unpaired. */
    public void setReverseEdge(Edge edge, Edge representative) {
        if (representative != null) {
            setRepresentative(edge, representative);
        }
    }

    /** Marks an edge of a glue node's ring. */
    public void markGlueEdge(Edge edge) {
        setMarked(edge, true);
    }

    /** Keeps the order of the node's edges as it stands when buildOrder runs. */
    public void keepOrder(app.graph.Node2 node) {
        keptNodes.add(node);
    }

    public boolean isOrderKept(app.graph.Node2 node) {
        return keptNodes.contains(node);
    }

    /** Builds the faces of the embedding from the current rotation. */
    public void buildOrder() {
        finish();
        faces();
    }

    public void addListener(EmbeddingListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EmbeddingListener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells the listeners that the edge was split into the children; in the path that the edge
     * stood in, the children take its place.
     */
    public void fireEdgeSplit(Edge parent, Edge[] children) {
        EdgePath path = pathOf(parent);
        app.graph.ListNode cell = path.findCell(parent);
        for (Edge child : children) {
            path.insertBefore(child, cell);
            paths.put(child, path);
        }
        if (cell != null) {
            path.removeNode(cell);
        }
        for (EmbeddingListener l : new ArrayList<EmbeddingListener>(listeners)) {
            l.edgeSplit(parent, children);
        }
    }

    /** The path of edges that stands for the edge: the edge alone until it is split. */
    public EdgePath pathOf(Edge edge) {
        EdgePath path = paths.get(edge);
        if (path == null) {
            path = new EdgePath(edge);
            paths.put(edge, path);
        }
        return path;
    }

    /**
     * Puts an edge merged into another back into the graph, and into the other's path before next
     * (at its end where next is null).
     */
    public void reinsertEdge(EdgePath path, Edge edge, Edge next, Edge mergedInto) {
        graph.addEdge(edge);
        path.insertBefore(edge, next == null ? null : path.findCell(next));
        paths.put(edge, path);
    }

    /** The entry of the edge in the order of its source: the edge itself. */
    public Edge entryFor(Edge edge) {
        return edge;
    }

    /** The order of the embedding starts at the entry (the anchor edge). */
    public void setStartEntry(Edge entry) {
        setAnchorEdge(entry);
    }

    public boolean isReferenced(Edge edge) {
        return Boolean.TRUE.equals(referenced.get(edge));
    }

    public void setReferenced(Edge edge, boolean flag) {
        referenced.put(edge, flag ? Boolean.TRUE : null);
    }

    /** Takes an edge made by a split into the embedding: it and its reverse are referenced. */
    public void addEdge(Edge edge) {
        if (getRepresentative(edge) != null && !isReferenced(getRepresentative(edge))) {
            setReferenced(edge, true);
        }
    }

    public boolean isMarked(Edge edge) {
        return Boolean.TRUE.equals(marked.get(edge));
    }

    public void setMarked(Edge edge, boolean flag) {
        marked.put(edge, flag ? Boolean.TRUE : null);
    }

    public Object getValue(Edge edge) {
        return value.get(edge);
    }

    public LayoutNode getFace(Edge edge) {
        return (LayoutNode) face.get(edge);
    }

    public void setFace(Edge edge, LayoutNode f) {
        face.put(edge, f);
    }

    public void setCommandProcessor(FaceEdgeResolver processor) {
        successor = processor;
        faceList.clear();
    }

    /** The edge after the edge on its face: the one after its reverse in the rotation of its target. */
    Edge nextOnFace(Edge edge) {
        if (successor != null) {
            return successor.resolve(edge);
        }
        Edge r = reversedEdge(edge);
        Edge next = r.nextOutEdge();
        return next != null ? next : r.source().firstOutEdge();
    }

    /**
     * Walks the face of the edge, marking each edge seen (by index) and giving each its face; the
     * face is added to the face list.
     */
    public LayoutNode traceFace(Edge start, FaceEdgeResolver next, boolean[] seen) {
        FaceEdgeResolver previous = successor;
        successor = next;
        try {
            LayoutNode f = new LayoutNode();
            Edge edge = start;
            do {
                if (edge.index() < seen.length) {
                    seen[edge.index()] = true;
                }
                f.add(edge);
                setFace(edge, f);
                edge = nextOnFace(edge);
            } while (edge != null && edge != start && f.size() <= 2 * graph.edgeCount());
            faceList.add(f);
            return f;
        } finally {
            successor = previous;
        }
    }

    /** The faces; traced from the rotation (or the processor set) when none are known yet. */
    public FaceCursor faces() {
        if (faceList.isEmpty()) {
            EdgeIterator it = new EdgeList(graph.edges()).edgeIterator();
            while (it.hasCurrent()) {
                reversedEdge(it.current());
                it.advance();
            }
            boolean[] seen = new boolean[graph.edgeIndexBound() + 1];
            for (Edge edge : graph.getEdgeArray()) {
                if (!seen[edge.index()]) {
                    traceFace(edge, successor, seen);
                }
            }
        }
        return new LayoutNode.Cursor(new ArrayList<LayoutNode>(faceList));
    }

    /** The edge the anchor edge stands for in this embedding. */
    public Edge mapAnchorEdge(Edge edge) {
        return edge;
    }

    public void setAnchorEdge(Edge edge) {
        anchorEdge = edge;
    }

    public Edge getAnchorEdge() {
        return anchorEdge;
    }

    /** Takes the edge out of the graph; dispose puts it back. */
    public void hideEdge(Edge edge) {
        if (graph.contains(edge)) {
            graph.hideEdge(edge);
            hidden.add(edge);
        }
    }

    /** Ends the embedding's work on the graph: the faces are traced again on the next call. */
    public void finish() {
        faceList.clear();
    }

    /** Puts the hidden edges back, takes the reverse edges it made out and frees its maps. */
    public void dispose() {
        EdgeIterator it = hidden.edgeIterator();
        while (it.hasCurrent()) {
            graph.unhideEdge(it.current());
            it.advance();
        }
        hidden.clear();
        for (Edge edge : graph.getEdgeArray()) {
            if (isReferenced(edge)) {
                graph.removeEdge(edge);
            }
        }
        graph.disposeEdgeMap(reverse);
        graph.disposeEdgeMap(face);
        graph.disposeEdgeMap(referenced);
        graph.disposeEdgeMap(marked);
        graph.disposeEdgeMap(value);
        faceList.clear();
        paths.clear();
    }
}
