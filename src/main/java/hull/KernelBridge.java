/*
 * Routes geometry calls through shared static state: a predicate kernel and an optional adapter
 * that converts points and boundaries. setAdapter installs both at once, taking the kernel from
 * the adapter, while setKernel drops the adapter so each conversion helper returns its argument
 * unchanged. overlayWith converts the regions, runs a RegionOverlay with the current kernel, then
 * rewrites every node and edge map value through the point and boundary conversions. convexHullOf
 * wraps ConvexHull.buildHull with the same conversions.
 */
package hull;

import java.util.Collection;
import java.util.Iterator;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.Graph;
import app.graph.LinkedCollection;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.layout4.LayoutGraph;
import geometry.predicates.GeometryOperations;
import app.predicates.GeometryPredicates;

/**
   static entry points that run geometric algorithms
   with an installed kernel or geometry adapter
 */
public class KernelBridge {

    /**
       installs a geometry adapter
     */
    public static void setAdapter(GeometryAdapter _adapter) {
	// The adapter must be non-null, since its predicates are read next; the kernel is replaced
	// along with it.
	adapter = _adapter;
	kernel = adapter.getPredicates();
    }

    /**
       plugs in a new kernel
     */
    public static void setKernel(GeometryPredicates _kernel) {
	// With the adapter cleared, every encode and decode helper passes values through, so this
	// kernel sees the caller's objects as given.
	adapter = null;
	kernel = _kernel;
    }

    /**
       encode one point
     */
    protected static Object encodePoint(Object vertex) {
	if (adapter == null)
	    return vertex;
	return adapter.encodePoint(vertex);
    }

    protected static Object decodePoint(Object vertex) {
	if (adapter == null)
	    return vertex;
	return adapter.decodePoint(vertex);
    }

    /**
     * Without an adapter the same collection instance is returned; otherwise a new
     * LinkedCollection is built with one entry per input, in iteration order.
     */
    protected static Collection encodePoints(Collection points) {
	if (adapter == null)
	    return points;
	Collection result = new LinkedCollection();
	for (Iterator i = points.iterator(); i.hasNext();)
	    result.add(adapter.decodePoint(i.next()));
	return result;
    }

    protected static Collection decodePoints(Collection points) {
	if (adapter == null)
	    return points;
	Collection result = new LinkedCollection();
	for (Iterator i = points.iterator(); i.hasNext();)
	    result.add(adapter.encodePoint(i.next()));
	return result;
    }

    /**
       encode one boundary
     */
    protected static Object encodeBoundary(Object region) {
	if (adapter == null)
	    return region;
	return adapter.encodeBoundary(region);
    }

    protected static Object decodeBoundary(Object region) {
    	if (adapter == null)
	    return region;
	return adapter.decodeBoundary(region);
    }
    
    protected static Collection encodeBoundaries(Collection regions) {
    	if (adapter == null)
	    return regions;
	Collection result = new LinkedCollection();
	for (Iterator i = regions.iterator(); i.hasNext();)
	    result.add(adapter.decodeBoundary(i.next()));
	return result;
    }

    protected static Collection decodeBoundaries(Collection regions) {
    	if (adapter == null)
	    return regions;
	Collection result = new LinkedCollection();
	for (Iterator i = regions.iterator(); i.hasNext();)
	    result.add(adapter.encodeBoundary(i.next()));
	return result;
    }
    
    /**
       runs the overlay on the graph, then re-encodes the contents of the node map and edge map
     */
    public static void overlay(Collection regions, Graph graph, MapAccessor map, EdgeMap edges) {
	overlayWith(regions, graph, map, edges, null, false);
    }

    public static void overlay(Collection regions, LayoutGraph layout, MapAccessor map, EdgeMap edges) {
	overlayWith(regions, layout, map, edges, null, false);
    }

    /**
     * A Graph is used directly, a LayoutGraph supplies its underlying graph for the later map
     * rewrite, and any other type raises a RuntimeException. Both overlay overloads pass a null
     * factory and no centering.
     */
    public static void overlayWith(Collection regions, Object layout, MapAccessor map, EdgeMap edges, 
				   DiagramFactory factory, boolean centered) {
	// encode regions
	regions = encodeBoundaries(regions);

	// compute a new configuration
	RegionOverlay general = new RegionOverlay();
	general.setFactory(factory);

	// run algorithm
	Graph graph;
	if (layout instanceof Graph) {
	    graph = (Graph)layout;
	    general.run(kernel, regions, graph, map, edges);
	    // When centered is set, the overlay runs a second time through the overload that takes an
	    // extra boolean.
	    if (centered)
		general.run(kernel, regions, graph, map, edges, false);
	} else if (layout instanceof LayoutGraph) {
	    LayoutGraph layoutGraph = (LayoutGraph)layout;
	    graph = layoutGraph.getGraph();
	    general.run(kernel, regions, layoutGraph, map, edges);
	    if (centered)
		general.run(kernel, regions, graph, map, edges, true);
	} else {
	    throw new RuntimeException("wrong parameter: "+layout);
	}

	/* fix the node map and edge map, re-encode their contents */
	for (ElementCursor i = graph.nodes(); i.hasCurrent(); i.advance()) {
	    // Each node's mapped object is overwritten in place with its encoded form.
	    Node2 node = i.getElement();
	    map.setObject(node, encodePoint(map.getObject(node)));
	}
	for (EdgeIterator i = graph.edges(); i.hasCurrent(); i.advance()) {
	    Edge edge = i.getEdge();
	    edges.setObject(edge, encodeBoundary(edges.getObject(edge)));
	}
    }

    // just a shortcut to compute a convex hull, @see ConvexHull 
    public static Collection convexHullOf(Collection points) {
	// The points are converted before the hull is built, and the hull is converted back
	// afterwards.
	points = encodePoints(points);
	return decodePoints(ConvexHull.buildHull(kernel, points));
    }

    /**
     * Uses the given predicates instead of the installed kernel and does no adapter conversion.
     */
    public static Collection convexHull(GeometryPredicates pred, Collection vertices) {
	return ConvexHull.buildHull(pred, vertices);
    }

    private static GeometryAdapter adapter = null;
    /**
     * Default kernel, used until setAdapter or setKernel replaces it.
     */
    private static GeometryPredicates kernel = new GeometryOperations();
}
