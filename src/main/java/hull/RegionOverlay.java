package hull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.Graph;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.predicates.GeometryPredicates;

/**
 * The overlay of region boundaries on a graph: each distinct corner of a boundary (a collection of
 * points in order, closed) is a node that the node map maps to its point, and each side is an edge
 * that the edge map maps to the boundary it came from. A side is split where a corner of another
 * boundary lies on it, and a side that two boundaries share is one edge, the first boundary's.
 */
class RegionOverlay {

    private DiagramFactory factory;

    void setFactory(DiagramFactory factory) {
        this.factory = factory;
    }

    /** Overlays the regions on the graph as it stands: a node whose mapped point is a corner is that corner's. */
    void run(GeometryPredicates kernel, Collection regions, Graph graph, MapAccessor map, EdgeMap edges) {
        run(kernel, regions, graph, map, edges, true);
    }

    /** With keep unset the graph is cleared first, so that it holds the overlay of the regions alone. */
    void run(GeometryPredicates kernel, Collection regions, Graph graph, MapAccessor map, EdgeMap edges,
            boolean keep) {
        if (!keep)
            graph.clear();
        Map corners = new HashMap();
        for (ElementCursor i = graph.nodes(); i.hasCurrent(); i.advance()) {
            Object point = map.getObject(i.getElement());
            if (point != null)
                corners.put(point, i.getElement());
        }
        for (Iterator r = regions.iterator(); r.hasNext();) {
            for (Iterator p = ((Collection) r.next()).iterator(); p.hasNext();) {
                Object point = p.next();
                if (!corners.containsKey(point)) {
                    Node2 node = graph.createNode();
                    map.setObject(node, point);
                    corners.put(point, node);
                }
            }
        }
        for (Iterator r = regions.iterator(); r.hasNext();) {
            Object region = r.next();
            List points = new ArrayList((Collection) region);
            for (int i = 0, count = points.size(); i < count; i++)
                addSide(kernel, points.get(i), points.get((i + 1) % count), region, corners, graph, edges);
        }
    }

    /** Adds the side from p to q, split at the corners that lie on it, as the edges it still lacks. */
    private void addSide(GeometryPredicates kernel, Object p, Object q, Object region, Map corners, Graph graph,
            EdgeMap edges) {
        if (p.equals(q))
            return;
        List onSide = new ArrayList();
        for (Iterator c = corners.keySet().iterator(); c.hasNext();) {
            Object corner = c.next();
            if (!corner.equals(p) && !corner.equals(q) && kernel.isBetween(p, q, corner))
                onSide.add(corner);
        }
        Comparator order = kernel.getXyComparator();
        Collections.sort(onSide, order.compare(p, q) <= 0 ? order : new ReversedComparator(order));
        onSide.add(0, p);
        onSide.add(q);
        for (int i = 0; i + 1 < onSide.size(); i++) {
            Node2 source = (Node2) corners.get(onSide.get(i));
            Node2 target = (Node2) corners.get(onSide.get(i + 1));
            if (source.getEdge(target) == null) {
                Edge edge = graph.createEdge(source, target);
                edges.setObject(edge, region);
            }
        }
    }
}
