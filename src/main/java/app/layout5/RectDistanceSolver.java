/*
 * Checks the layout's rectangles for overlap and records how far each pair must be pushed apart.
 * Every node gets a rectangle centred on the xs/ys of ScalingLayout, sized by its widths/heights.
 * run deletes all graph edges, resets each node's factor to 1 and lets Sorter.findOverlaps call
 * apply for every reported pair. apply links the pair with a new edge, weighted by the factor its
 * centre distance must grow by. Each node keeps its largest factor, and maxDistance keeps the
 * largest overall.
 */
package app.layout5;

import geometry.BoundingRect;
import geometry.PairCallback;
import geometry.Sorter;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeMap;
import app.graph.Graph;
import app.graph.LinkedCollection;
import app.graph.ListNode;
import app.graph.MapAccessor;
import app.graph.Node2;

/**
 * Builds one rectangle per node. For each pair reported to apply, it adds an edge weighted by the
 * factor the pair's centre distance must grow by.
 */
class RectDistanceSolver implements PairCallback {
	Node2[] nodes;
	double maxDistance;
	LinkedCollection rectangles; // rectangles
	MapAccessor nodeDistances;
	EdgeMap edgeWeights;
	Graph graph;

	private final ScalingLayout layout;

	RectDistanceSolver(final ScalingLayout layout, Graph graph, Node2[] nodes, MapAccessor nodeDistances, EdgeMap edgeWeights) {
		this.layout = layout;
		rectangles = new LinkedCollection();
		this.edgeWeights = edgeWeights;

		// The loop runs backwards and uses addFirst, so the list ends up in index order 0..n-1.
		// refreshRects relies on this order.
		for (int i = layout.xs.length - 1; i >= 0; --i) {
			BoundingRect box = new BoundingRect(this.layout.xs[i] - this.layout.widths[i] / 2.0,
					this.layout.ys[i] - this.layout.heights[i] / 2.0, this.layout.widths[i], this.layout.heights[i]);
			rectangles.addFirst(new RectItem(i, box));
		}

		this.nodes = nodes;
		this.nodeDistances = nodeDistances;
		this.graph = graph;
	}

	/**
	 * Rebuilds each item's bounds from the current arrays after positions change, matching list
	 * position i to array index i.
	 */
	public void refreshRects() {
		int i = 0;

		for (ListNode node = rectangles.headNode(); node != null; node = node.next()) {
			BoundingRect box = new BoundingRect(this.layout.xs[i] - this.layout.widths[i] / 2.0,
					this.layout.ys[i] - this.layout.heights[i] / 2.0, this.layout.widths[i],
					this.layout.heights[i]);
			((RectItem) node.getValue()).bounds = box;
			++i;
		}
	}

	public void run() {
		// The factors start at 1, so a result of 1 means no pair needed spreading.
		maxDistance = 1;

		if (graph.edgeCount() > 0) {
			// Remove all edges
			EdgeIterator iter = graph.edges();
			while (iter.ok()) {
				graph.removeEdge(iter.edge());
				iter.next();
			}
		}

		for (int i = nodes.length - 1; i >= 0; --i) {
			nodeDistances.setDouble(nodes[i], 1);
		}
		Sorter.findOverlaps(rectangles, this);
	}

	public void apply(Object o1, Object o2) {
		RectItem r1 = (RectItem) o1;
		RectItem r2 = (RectItem) o2;

		// One edge per reported pair carries its factor. That is why run first clears the old
		// edges.
		final Edge pair = graph.createEdge(nodes[r1.index], nodes[r2.index]);

		int i1 = r1.index, i2 = r2.index;
		double rise, run, halfW_1, halfW_2, halfH_1, halfH_2, slope, denom, v_x;
		run = layout.xs[i2] - layout.xs[i1];
		rise = layout.ys[i2] - layout.ys[i1];
		halfW_1 = layout.widths[i1];
		halfH_1 = layout.heights[i1];
		halfW_2 = layout.widths[i2];
		halfH_2 = layout.heights[i2];
		denom = Math.sqrt(run * run + rise * rise);
		// For vertically aligned centres the needed gap is the half sum of the heights. Heights 10
		// and 10 at distance 5 give 20/(2·5) = 2, so the distance must double.
		if (run == 0) {
			v_x = (halfH_1 + halfH_2) / (2 * denom);
		} else if (rise == 0) {
			v_x = (halfW_1 + halfW_2) / (2 * denom);
		} else {
			// First takes the smaller x-offset, where the line of centres leaves the half-height
			// band or the half-width band. That offset times √(1+slope²) is the distance needed
			// along the line, and dividing it by the current distance gives the factor.
			slope = rise / run;
			v_x = Math.min(Math.abs((halfH_1 + halfH_2) / (2 * slope)), (halfW_1 + halfW_2) * .5);
			v_x = Math.sqrt(v_x * v_x + v_x * v_x * slope * slope) / denom;
		}

		// A node in several overlaps keeps only its largest factor.
		if (nodeDistances.getDouble(nodes[i1]) < v_x) {
			nodeDistances.setDouble(nodes[i1], v_x);
		}

		if (nodeDistances.getDouble(nodes[i2]) < v_x) {
			nodeDistances.setDouble(nodes[i2], v_x);
		}

		if (v_x > maxDistance) {
			maxDistance = v_x;
		}

		edgeWeights.setDouble(pair, v_x);
	}

	public double getMaxDistance() {
		return maxDistance;
	}
}
