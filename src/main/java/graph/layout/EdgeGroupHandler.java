package graph.layout;

import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.ElementList;
import app.graph.LinkedCollection;
import app.graph.ListNode;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.GraphAdapter;
import app.layout4.PortConstraint;
import geometry.Point2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles edge groups for the orthogonal router: the edges that share a source group id at their
 * source (or a target group id at their target) leave (enter) the node through one port. apply
 * gives all edges of a group the same port constraint, prepare puts them next to each other among
 * the node's edges, and flush, once the routes are made, moves them onto their common port, the
 * middle of their ports. The layers stay as they are: this handler joins no layers, so the join
 * sets stay empty and no node stands for a group.
 */
class EdgeGroupHandler {

    private final GraphAdapter graph;

    private final EdgeMap sourceGroupIds;

    private final EdgeMap targetGroupIds;

    private final EdgeMap sourcePorts;

    private final EdgeMap targetPorts;

    private final Set<Integer> sourceJoins = new HashSet<>();

    private final Set<Integer> targetJoins = new HashSet<>();

    private final Map<Node2, Object> groupNodes = new HashMap<>();

    private final List<LinkedCollection> groupsAtNodes = new ArrayList<>();

    private LinkedCollection layers;

    private boolean dirty;

    EdgeGroupHandler(GraphAdapter graph, MapAccessor nodeGroups, LinkedCollection groups, MapAccessor bus,
                     EdgeMap sourceGroupIds, EdgeMap targetGroupIds, EdgeMap sourcePorts, EdgeMap targetPorts) {
        this.graph = graph;
        this.sourceGroupIds = sourceGroupIds;
        this.targetGroupIds = targetGroupIds;
        this.sourcePorts = sourcePorts;
        this.targetPorts = targetPorts;
    }

    void setupRouting(MapAccessor bus, ValueGetter sourceGroups, EdgeMap targetGroups, ValueGetter targetOrder) {
    }

    Set getSourceJoins() {
        return sourceJoins;
    }

    Set getTargetJoins() {
        return targetJoins;
    }

    /** The group a node joining a group's edges stands for; null for every other node. */
    Object groupOf(Node2 node) {
        return groupNodes.get(node);
    }

    boolean isDirty() {
        return dirty;
    }

    /**
     * Collects the groups at each node and lets every edge of a group take the port constraint that
     * one of them has; a group where none has one leaves through the bottom and enters through the
     * top.
     */
    void apply(LinkedCollection layers) {
        this.layers = layers;
        groupsAtNodes.clear();
        forEachNode(node -> {
            collect(node.firstOutEdge(), true, sourceGroupIds, sourcePorts, PortConstraint.SOUTH);
            collect(node.firstInEdge(), false, targetGroupIds, targetPorts, PortConstraint.NORTH);
        });
        dirty = !groupsAtNodes.isEmpty();
    }

    private void collect(Edge first, boolean out, EdgeMap ids, EdgeMap ports, byte side) {
        Map<Object, LinkedCollection> byGroup = new HashMap<>();
        for (Edge e = first; e != null; e = out ? e.nextOutEdge() : e.nextInEdge()) {
            Object id = ids.get(e);
            if (id != null) {
                byGroup.computeIfAbsent(id, k -> new LinkedCollection()).add(e);
            }
        }
        for (LinkedCollection group : byGroup.values()) {
            if (group.size() < 2) {
                continue;
            }
            PortConstraint shared = null;
            for (ListNode n = group.firstCell(); n != null && shared == null; n = n.next()) {
                shared = (PortConstraint) ports.get(n.getValue());
            }
            if (shared == null) {
                shared = PortConstraint.create(side);
            }
            for (ListNode n = group.firstCell(); n != null; n = n.next()) {
                ports.set(n.getValue(), shared);
            }
            group.addFirst(out ? Boolean.TRUE : Boolean.FALSE);
            groupsAtNodes.add(group);
        }
    }

    /** Puts the edges of each group next to each other, where the first of them lies. */
    void prepare(LinkedCollection layers) {
        this.layers = layers;
        forEachNode(node -> {
            node.sortOutEdges(groupOrder(node.firstOutEdge(), true, sourceGroupIds));
            node.sortInEdges(groupOrder(node.firstInEdge(), false, targetGroupIds));
        });
    }

    private Comparator groupOrder(Edge first, boolean out, EdgeMap ids) {
        Map<Object, Integer> place = new HashMap<>();
        int index = 0;
        for (Edge e = first; e != null; e = out ? e.nextOutEdge() : e.nextInEdge()) {
            Object id = ids.get(e);
            place.put(e, index);
            if (id != null) {
                place.putIfAbsent(id, index);
            }
            index++;
        }
        return (a, b) -> {
            Object ia = ids.get(a);
            Object ib = ids.get(b);
            int ka = place.get(ia != null ? ia : a);
            int kb = place.get(ib != null ? ib : b);
            return ka != kb ? Integer.compare(ka, kb) : Integer.compare(place.get(a), place.get(b));
        };
    }

    /** Moves the edges of each group onto one port, the middle of the ports they were given. */
    void flush() {
        for (LinkedCollection group : groupsAtNodes) {
            ListNode head = group.firstCell();
            boolean out = head.getValue() == Boolean.TRUE;
            double x = 0.0;
            double y = 0.0;
            int count = 0;
            for (ListNode n = head.next(); n != null; n = n.next()) {
                Edge e = (Edge) n.getValue();
                Point2 p = out ? graph.getSourcePointAbs(e) : graph.getTargetPointAbs(e);
                x += p.x;
                y += p.y;
                count++;
            }
            Point2 shared = new Point2(x / count, y / count);
            for (ListNode n = head.next(); n != null; n = n.next()) {
                if (out) {
                    graph.setSourcePointAbs((Edge) n.getValue(), shared);
                } else {
                    graph.setTargetPointAbs((Edge) n.getValue(), shared);
                }
            }
        }
        dirty = false;
    }

    private void forEachNode(java.util.function.Consumer<Node2> action) {
        for (ListNode cell = layers.firstCell(); cell != null; cell = cell.next()) {
            for (ListNode n = ((ElementList) cell.getValue()).firstCell(); n != null; n = n.next()) {
                action.accept((Node2) n.getValue());
            }
        }
    }

    void dispose() {
        groupsAtNodes.clear();
        groupNodes.clear();
        layers = null;
    }
}
