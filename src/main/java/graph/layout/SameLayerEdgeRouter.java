package graph.layout;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.ElementList;
import app.graph.LinkedCollection;
import app.graph.ListNode;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.GraphAdapter;
import app.layout4.NodeLayout;
import app.layout4.LayoutUtil;
import app.layout4.PortConstraint;
import app.layout4.PortKeys;
import geometry.Point2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Routes the edges whose ends lie in the same layer. prepare takes them out of the graph, so that
 * the stages working from layer to layer do not see them; each end node gets a port record whose
 * top side holds them (left of the middle the edges to nodes on the left, right of it the others),
 * and the routes run over the layer on tracks: an edge over a wider range lies further up.
 * finishLayout puts the edges back with their bends.
 */
class SameLayerEdgeRouter {

    final GraphAdapter graph;

    private EdgeMap reversed;

    private double spacing = 20.0;

    private double nodeSpacing;

    private final EdgeList routedEdges = new EdgeList();

    private final Set<Node2> ends = new HashSet<>();

    private final Map<Node2, SameLayerPortRecord> entries = new HashMap<>();

    /** The layer of each node and its place in it. */
    private final Map<Node2, ElementList> layerOf = new HashMap<>();

    private MapAccessor positions;

    private final Map<ElementList, TrackAssigner> layerTracks = new HashMap<>();

    private boolean hidden;

    SameLayerEdgeRouter(GraphAdapter graph, MapAccessor nodeTypes, MapAccessor nodeGroups, LinkedCollection groups,
                        MapAccessor bus, EdgeMap reversed) {
        this.graph = graph;
        this.reversed = reversed;
    }

    /** The edges within a layer belong to no group and to no chain of dummies: nothing to note. */
    void setupRouting(MapAccessor bus, ValueGetter sourceGroups, EdgeMap targetGroups, ValueGetter targetOrder) {
    }

    void setSpacing(double spacing) {
        this.spacing = spacing;
    }

    void setNodeSpacing(double nodeSpacing) {
        this.nodeSpacing = nodeSpacing;
    }

    /** This router adds no layers. */
    int layoutNodes(int layers) {
        return layers;
    }

    EdgeList getRoutedEdges() {
        return routedEdges;
    }

    /** The side the edge leaves from; without a port constraint the top. */
    PortConstraint getSourceConstraint(Edge edge) {
        return constraint(PortKeys.SOURCE_PORT, edge);
    }

    PortConstraint getTargetConstraint(Edge edge) {
        return constraint(PortKeys.TARGET_PORT, edge);
    }

    private PortConstraint constraint(Object key, Edge edge) {
        ValueGetter ports = graph.getDataProvider(key);
        PortConstraint pc = ports == null ? null : (PortConstraint) ports.get(edge);
        return pc == null || pc.isAnySide() ? PortConstraint.create(PortConstraint.NORTH) : pc;
    }

    /**
     * Finds the edges within one layer, notes the place of each node in its layer and takes the
     * edges out of the graph.
     */
    void prepare(LinkedCollection layers) {
        positions = graph.createNodeMap();
        for (ListNode cell = layers.firstCell(); cell != null; cell = cell.next()) {
            ElementList layer = (ElementList) cell.getValue();
            int index = 0;
            for (ListNode n = layer.firstCell(); n != null; n = n.next()) {
                layerOf.put((Node2) n.getValue(), layer);
                positions.setInt(n.getValue(), index++);
            }
        }
        EdgeIterator it = graph.edges();
        while (it.isValid()) {
            Edge e = it.edge();
            ElementList layer = layerOf.get(e.source());
            if (!e.isSelfLoop() && layer != null && layer == layerOf.get(e.target())) {
                routedEdges.add(e);
                ends.add(e.source());
                ends.add(e.target());
            }
            it.next();
        }
        for (ListNode n = routedEdges.firstCell(); n != null; n = n.next()) {
            graph.removeEdge((Edge) n.getValue());
        }
        hidden = true;
    }

    /** Routes the edges within the layers at once, with ports spread over the top of their ends. */
    void route(LinkedCollection layers) {
        prepare(layers);
        for (Node2 node : ends) {
            PortRecord entry = createEntry(node);
            register(node, (SameLayerPortRecord) entry);
            entry.prepare();
            for (int list = 0; list < 2; list++) {
                PortList side = list == 0 ? entry.primary(0) : entry.secondary(0);
                for (ListNode n = side.edgeList.firstCell(); n != null; n = n.next()) {
                    Edge e = (Edge) n.getValue();
                    Point2 p = side.createPoint(side.nextCoordinate(), 0.0);
                    graph.reInsertEdge(e);
                    if (e.source() == node) {
                        graph.setSourcePointAbs(e, p);
                    } else {
                        graph.setTargetPointAbs(e, p);
                    }
                    graph.removeEdge(e);
                }
            }
        }
        finishLayout();
    }

    boolean handles(Node2 node) {
        return ends.contains(node);
    }

    /**
     * The port record of an end node: each edge within the layer on its top side, in the primary
     * list when the other end lies left, else in the secondary one, nearer ends nearer the middle.
     */
    PortRecord createEntry(Node2 node) {
        SameLayerPortRecord entry = new SameLayerPortRecord(graph.getLayout(node));
        SideComparator order = new SideComparator(this, positions);
        int place = positions.getInt(node);
        for (ListNode n = routedEdges.firstCell(); n != null; n = n.next()) {
            Edge e = (Edge) n.getValue();
            Node2 other = e.source() == node ? e.target() : e.target() == node ? e.source() : null;
            if (other != null) {
                (positions.getInt(other) < place ? entry.primary(0) : entry.secondary(0)).edgeList.add(e);
            }
        }
        order.configure(node, 0);
        entry.primary(0).edgeList.sort(order);
        entry.secondary(0).edgeList.sort(order);
        int count = tracks(layerOf.get(node)).getTrackCount();
        double room = count == 0 ? 0.0 : lowestTrack() + spacing * (count - 1);
        entry.limits[0] = room;
        entry.limits[1] = room;
        return entry;
    }

    void register(Node2 node, SameLayerPortRecord entry) {
        entries.put(node, entry);
    }

    /** The tracks of the layer's edges, by the x range between the centres of their ends. */
    private TrackAssigner tracks(ElementList layer) {
        TrackAssigner tracks = layerTracks.get(layer);
        if (tracks == null) {
            tracks = new TrackAssigner(-1000.0, 1000.0);
            for (ListNode n = routedEdges.firstCell(); n != null; n = n.next()) {
                Edge e = (Edge) n.getValue();
                if (layerOf.get(e.source()) == layer) {
                    tracks.addSegment(e, center(e.source()), center(e.target()));
                }
            }
            tracks.assignTracks();
            layerTracks.put(layer, tracks);
        }
        return tracks;
    }

    /** The lowest track keeps the node spacing, and at least one line spacing, above the nodes. */
    private double lowestTrack() {
        return Math.max(spacing, nodeSpacing);
    }

    private Point2 center(Node2 node) {
        NodeLayout g = graph.getLayout(node);
        return new Point2(g.getX() + g.getWidth() / 2, g.getY() + g.getHeight() / 2);
    }

    /** The layers are placed anew from here on, so the tracks are worked out again. */
    void beforeLayout(LinkedCollection records) {
        layerTracks.clear();
    }

    /**
     * Puts the edges back: each runs up from its source port to its track above the tops of the
     * nodes it spans, across, and down to its target port.
     */
    void finishLayout() {
        if (!hidden) {
            return;
        }
        for (ListNode n = routedEdges.firstCell(); n != null; n = n.next()) {
            graph.reInsertEdge((Edge) n.getValue());
        }
        hidden = false;
        for (ListNode n = routedEdges.firstCell(); n != null; n = n.next()) {
            Edge e = (Edge) n.getValue();
            ElementList layer = layerOf.get(e.source());
            TrackAssigner tracks = tracks(layer);
            int from = Math.min(positions.getInt(e.source()), positions.getInt(e.target()));
            int to = Math.max(positions.getInt(e.source()), positions.getInt(e.target()));
            double top = Double.MAX_VALUE;
            for (ListNode m = layer.firstCell(); m != null; m = m.next()) {
                int place = positions.getInt(m.getValue());
                if (place >= from && place <= to) {
                    top = Math.min(top, graph.getLayout((Node2) m.getValue()).getY());
                }
            }
            double y = top - lowestTrack() - spacing * (tracks.getTrackCount() - 1 - tracks.getTrack(e));
            Point2 sp = graph.getSourcePointAbs(e);
            Point2 tp = graph.getTargetPointAbs(e);
            graph.getEdgeLayout(e).addPoint(sp.x, y);
            graph.getEdgeLayout(e).addPoint(tp.x, y);
        }
    }

    void afterLayout(LinkedCollection records) {
        entries.clear();
    }

    /** Edges that the layering turned round get their route turned back with them. */
    void edgesReversed() {
        for (ListNode n = routedEdges.firstCell(); n != null; n = n.next()) {
            Edge e = (Edge) n.getValue();
            if (reversed != null && reversed.getBool(e)) {
                LayoutUtil.reversePath(graph.getEdgeLayout(e));
            }
        }
    }

    void dispose() {
        finishLayout();
        if (positions != null) {
            graph.disposeNodeMap(positions);
            positions = null;
        }
        ends.clear();
        entries.clear();
        layerOf.clear();
        layerTracks.clear();
    }
}
