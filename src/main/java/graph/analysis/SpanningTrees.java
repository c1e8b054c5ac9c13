/*
 * Builds spanning forests of a graph as edge lists. Two methods walk the edges, keep each edge
 * whose end nodes are still in different DisjointSets, and union those sets; one walks in
 * weight-comparator order, the other in graph order. shortestPathTree grows trees Prim-style from
 * a frontier keyed by the weight of a single connecting edge, in either direction. totalWeight
 * sums a weight over any edge list.
 */
package graph.analysis;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.ElementCursor;
import app.graph.Graph;
import app.graph.Node2;
import app.graph.ValueGetter;
import v.cache2.DijkstraFrontier;
import v.cache2.Frontier;
import app.util.ComparatorUtils;
import java.util.Arrays;

public class SpanningTrees {
	public static EdgeList shortestPathEdges(Graph g, ValueGetter weight) {
		return shortestPathTree(g, weight);
	}

	public static EdgeList minimumSpanningTree(Graph g, ValueGetter weight) {
		EdgeList result = new EdgeList();
		DisjointSets sets = new DisjointSets(g);

		g.nodeCount();
		g.edgeCount();

		addAcyclicEdges(new EdgeList(g.edges()), weight, sets, result);

		return result;
	}

	/**
	 * Sorts el in place, then keeps an edge only if it joins two different sets; self-loops and
	 * repeated parallel edges are skipped, so each tree gets one edge fewer than its node count.
	 */
	private static void addAcyclicEdges(EdgeList el, ValueGetter weight,
			DisjointSets s, EdgeList results) {
		el.sort(ComparatorUtils.createComparator(weight));

		EdgeIterator ec = el.edges();
		while (ec.isValid()) {
			Edge e = ec.getEdge();
			Node2 n1 = e.source();
			Node2 n2 = e.target();
			if (!s.same(n1, n2)) {
				results.add(e);
				s.union(n1, n2);
			}
			ec.next();
		}
	}

	/*
	 * Each node is joined over the cheapest edge to the nodes taken before;
	 * taken nodes are marked with negative infinity.
	 */
	public static EdgeList shortestPathTree(Graph g, ValueGetter weight) {
		EdgeList result = new EdgeList();
		Frontier frontier = new DijkstraFrontier(g);
		double[] shortestDistance = new double[g.nodeCount()];
		Arrays.fill(shortestDistance, Double.POSITIVE_INFINITY);
		Edge[] backEdge = new Edge[g.nodeCount()];

		// Every node starts in the frontier at infinity, so the first node removed from each
		// component has no back edge and starts a new tree.
		ElementCursor nc = g.nodes();
		while (nc.isValid()) {
			frontier.insert(nc.getElement(), Double.POSITIVE_INFINITY);
			nc.next();
		}

		while (!frontier.isEmpty()) {
			Node2 current = frontier.removeMin();
			int currentIndex = current.index();
			double c = shortestDistance[currentIndex];
			if (c != Double.POSITIVE_INFINITY)
				result.add(backEdge[currentIndex]);
			// Negative infinity marks the node as taken: no weight is below it, so later edges
			// never change its priority or back edge.
			shortestDistance[currentIndex] = Double.NEGATIVE_INFINITY;

			Edge e = current.firstOutEdge();
			while (e != null) {
				Node2 n2 = e.target();
				int n2i = n2.index();
				double w = weight.getDouble(e);
				if (w < shortestDistance[n2i]) {
					frontier.decreasePriority(n2, w);
					shortestDistance[n2i] = w;
					backEdge[n2i] = e;
				}
				e = e.nextOutEdge();
			}

			// In-edges are scanned as well, so edge direction is ignored.
			e = current.firstInEdge();
			while (e != null) {
				Node2 n2 = e.source();
				int n2i = n2.index();
				double w = weight.getDouble(e);
				if (w < shortestDistance[n2i]) {
					frontier.decreasePriority(n2, w);
					shortestDistance[n2i] = w;
					backEdge[n2i] = e;
				}
				e = e.nextInEdge();
			}
		}

		return result;
	}

	public static EdgeList spanningTreeEdges(Graph g) {
		EdgeList result = new EdgeList();
		DisjointSets sets = new DisjointSets(g);

		EdgeIterator ec = g.edges();
		while (ec.isValid()) {
			Edge e = ec.getEdge();
			Node2 n1 = e.source();
			Node2 n2 = e.target();
			// Same union test as addAcyclicEdges, but in the graph's own edge order with no
			// weights.
			if (!sets.same(n1, n2)) {
				result.add(e);
				sets.union(n1, n2);
			}
			ec.next();
		}

		return result;
	}

	public static double totalWeight(EdgeList edges, ValueGetter weight) {
		double result = 0;

		EdgeIterator ec = edges.edges();
		while (ec.isValid()) {
			result += weight.getDouble(ec.getEdge());
			ec.next();
		}

		return result;
	}
}
