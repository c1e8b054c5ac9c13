package graph.layout;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Graph;
import app.graph.LinkedCollection;
import app.graph.ListNode;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import geometry.Point2;
import app.layout4.EdgeLabelKeys;
import app.layout4.GraphAdapter;
import app.layout4.NodeLayout;
import app.layout4.LabelLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Inserts layers of subdivision nodes for edges that carry label layouts,
 * assigns the labels to those subdivision nodes and places them along the
 * final edge routes.
 * 
 * <P>
 * Reads the label layouts from the graph's data provider registered under
 * {@link EdgeLabelKeys}.
 */
class EdgeRouter {
	/**
	 * Graph being routed; release() clears this and every map below.
	 */
	private GraphAdapter graph;

	private MapAccessor edgeSegments;

	private boolean enabled;

	/**
	 * Orders placements by their low three bits first, then by their row bits.
	 */
	static private Comparator<Object> forwardOrder = new PortComparator(false);

	static private Comparator<Object> reverseOrder = new PortComparator(true);

	private MapAccessor nodeIndex;

	private MapAccessor realEdgeMap;

	private ValueGetter orientation;

	/**
	 * The constructor sets this to true. When false, every layer but the last gets a subdivision
	 * layer and the label check is skipped.
	 */
	private boolean sorted = false;

	/**
	 * initialize with state variables
	 * 
	 * @param graph
	 *            graph whose edges will be routed
	 * @param nodeIndex
	 *            maps each node to the index of its layer
	 * @param previousLabels
	 *            maps subdivision nodes to the edge they were created from
	 * @param orientation
	 *            edge orientation flags
	 */

	public EdgeRouter(GraphAdapter graph, MapAccessor nodeIndex,
			MapAccessor previousLabels, ValueGetter orientation) {
		this.graph = graph;
		this.nodeIndex = nodeIndex;
		this.realEdgeMap = previousLabels;
		this.orientation = orientation;
		this.sorted = true;
	}

	/**
	 * enable label routing
	 * 
	 * @param enabled
	 *            whether labels are routed
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * @return whether label routing is enabled
	 */
	public boolean isEnabled() {
		return enabled;
	}

	
	/**
	 * Returns the input array unchanged when routing is disabled or no label provider exists.
	 * Otherwise it returns a new array with one subdivision layer inserted after each layer that
	 * needs one.
	 */
	public ElementList[] routeEdges(ElementList[] layers) {
		if (!isRoutable())
			return layers;

		MapAccessor layerNumbers = ElementPropertySet.createNodeMap((Graph) graph);

		{ // index elements by their position within the layer
			int j, r;
			// Indexed by node index, so every node index must be below nodeCount().
			int[] indices = new int[graph.nodeCount()];

			for (j = 0; j < layers.length; ++j) {
				r = 0;
				for (ElementCursor cursor = layers[j].newCursor(); cursor.ok(); cursor
						.next(), ++r) {
					indices[cursor.getElement().index()] = r;
				}
			}

			// Both comparators read the same position table and differ only in the byte flag.
			EdgeComparator greater = new EdgeComparator(indices, EdgeComparator.MODE_NODE_START_FIRST);
			EdgeComparator less = new EdgeComparator(indices, EdgeComparator.MODE_NODE_END_FIRST);

			graph.sortEdges(less, greater);

		}

		// create new layers
		LinkedCollection result = new LinkedCollection();
		Object layerNo[] = new Object[layers.length];
		// Holds one kind per entry of result, so it must stay aligned with result. Room for two
		// per layer covers one inserted layer after each.
		List resultIdents = new ArrayList(layers.length * 2);

		for (int j = 0; j < layers.length; ++j) {
			layerNo[j] = ElementPropertySet.get(layers[j],
					layerNumbers);
			resultIdents.add(layerNo[j]);
		}

		boolean ignoreBoundaries;

		for (int j = 0; j < layers.length; ++j) {
			// Reset per layer. When sorted is false the label scan below never runs.
			ignoreBoundaries = !sorted;
			ElementList layer = layers[j];
			// layerNum is this layer's position in result; newLayerNum is the position of the
			// subdivision layer that may follow it.
			Integer layerNum = new Integer(result.size()); // layer by index
			Integer newLayerNum = new Integer(result.size() + 1); // layer by
																	// index
			result.add(layer);

			{ // assign the layer index to each node and check whether a
				// layer for labels has to follow
				ValueGetter additionalEdgeData = graph
						.getDataProvider(EdgeLabelKeys.edgeLabelLayoutKey);
				ListNode lCandidates;
				// Stops at the first labelled edge whose chain avoids fixed or reserved layers.
				// The loop update has already advanced past that node, so the loop below indexes
				// the rest.
				for (lCandidates = layer.firstCell(); lCandidates != null
						&& !ignoreBoundaries; lCandidates = lCandidates.succ()) {
					Node2 candidate = (Node2) lCandidates.getValue();
					nodeIndex.setObject(candidate, layerNum);

					Edge candEdge;
					// Only original nodes are scanned; subdivision nodes map to the edge they came
					// from.
					if (realEdgeMap.getObject(candidate) == null) // original
																	// node
						for (candEdge = candidate.firstOutEdge(); candEdge != null
								&& !ignoreBoundaries; candEdge = candEdge
								.nextOutEdge()) {
							LabelLayout constraints[];
							// If the target is a subdivision node, the labels belong to its
							// original edge.
							Edge origEdge = (Edge) realEdgeMap
									.getObject(candEdge.target());
							if (origEdge == null) {
								constraints = (LabelLayout[]) additionalEdgeData
										.getObject(candEdge);
							}

							else {
								constraints = (LabelLayout[]) additionalEdgeData
										.getObject(origEdge);
							}

							// Any labelled edge whose chain touches no FIXED or RESERVED layer
							// forces a subdivision layer after this one.
							if (constraints != null && constraints.length > 0)
								if (!crossesFixed(candEdge, resultIdents)) {
									ignoreBoundaries = true;
									break;
								}
						}
				}

				// rest of the nodes
				for (; lCandidates != null; lCandidates = lCandidates.succ()) {
					nodeIndex.setObject(lCandidates.getValue(), layerNum);
				}
			}

			// insert a layer of subdivision nodes after this layer
			if ((!sorted || ignoreBoundaries) && j < layers.length - 1)
			{
				ElementList midLayer = new ElementList();
				result.add(midLayer);

				// leave a mark
				resultIdents.add(result.size() - 1, ElementPropertySet.DUMMY_MARK);

				for (ElementCursor c = layer.newCursor(); c.ok(); c.next()) {
					Node2 node = c.getElement();
					int out = node.outDegree();
					// The out degree is fixed before the loop, so the edge created from node to
					// its subdivision node is not split again.
					for (EdgeIterator oEdges = node.outEdges(); out > 0; out--) {
						// split each outgoing edge by a subdivision node
						Edge outE = oEdges.getEdge();
						Node2 term = outE.target();
						Node2 subdivisionNode = graph.createNode();
						layerNumbers.setObject(subdivisionNode, ElementPropertySet.DUMMY_MARK);

						{
							graph.setSize(subdivisionNode, 1.0, 1.0);

							Edge first = graph.createEdge(node, subdivisionNode);
							Edge second = graph.createEdge(subdivisionNode, term);

							// The split halves keep the original port points at both outer ends.
							graph.getEdgeLayout(first).setSourcePoint(
									graph.getEdgeLayout(outE).getSourcePoint());
							graph.getEdgeLayout(second).setTargetPoint(
									graph.getEdgeLayout(outE).getTargetPoint());

							// Every subdivision node in a chain maps to the same original edge. It
							// is inherited from a subdivision source or target; otherwise outE
							// itself is the origin.
							Object origin = realEdgeMap.getObject(node);

							if (origin == null)
								origin = realEdgeMap.getObject(term);

							if (origin == null)
								origin = outE;

							realEdgeMap.setObject(subdivisionNode, origin);
						}

						midLayer.add(subdivisionNode);
						nodeIndex.setObject(subdivisionNode, newLayerNum);

						graph.removeEdge(outE);
						oEdges.next();
					}
				}
			}
		}

		// subdivision nodes along one route
		Node2[] layersAfterwards = new Node2[result.size()];

		// assign the labels of each routed edge to its subdivision nodes
		edgeSegments = graph.createNodeMap();
		EdgeIterator iEdge = graph.edges();
		while (iEdge.ok()) {
			Edge edge = iEdge.getEdge();

			// only edges from an original node into a subdivision node
			if (realEdgeMap.getObject(edge.source()) != null
					|| realEdgeMap.getObject(edge.target()) == null) {
				iEdge.next();
				continue;
			}

			Edge origEdge = (Edge) realEdgeMap.getObject(edge.target());
			LabelLayout[] constraints = getConstraints(origEdge);

			if (constraints != null && constraints.length > 0) {
				int count = 0;
				// Follows the chain until it reaches an original node again, keeping the
				// subdivision nodes in inserted, fixed or reserved layers.
				for (Edge test = edge, succ;; test = succ) {
					if (realEdgeMap.getObject(test.target()) == null)
						break;

					Node2 subdivision = test.target();
					Object level = resultIdents.get(nodeIndex
							.getInt(subdivision));

					if (level == ElementPropertySet.DUMMY_MARK || level == ElementPropertySet.FIXED
							|| level == ElementPropertySet.RESERVED)
						layersAfterwards[count++] = subdivision;

					succ = subdivision.firstOutEdge();
				}

				for (int i1 = 0, lc = constraints.length; i1 < lc; ++i1) {
					Node2 reference = null;

					// Low bits 0 and 4 use the middle node; with 5 nodes that is index 2. Bits 1
					// and 2 use opposite ends, swapped by orientation. Other values use the first
					// node.
					switch (constraints[i1].getPlacement() & 7) {
					case 0:
					case 4:
						// put in the middle
						reference = layersAfterwards[count / 2];
						break;

					case 1:
						// put into first or last slot, depending on orientation
						reference = layersAfterwards[this.orientation
								.getBoolean(origEdge) ? count - 1 : 0];
						break;
					case 2:
						reference = layersAfterwards[this.orientation
								.getBoolean(origEdge) ? 0 : count - 1];
						break;
					default:
						reference = layersAfterwards[0];

					}

					addConstraint(reference, constraints[i1]);
				}
			}
			iEdge.next();
		}

		placeRoutes();
		return (ElementList[]) result.toArray(new ElementList[result.size()]);
	}

	/**
	 * Creates the node's label list on first use.
	 */
	private void addConstraint(Node2 reference, LabelLayout l) {
		LinkedCollection c = (LinkedCollection) edgeSegments
				.getObject(reference);

		if (c == null) {
			c = new LinkedCollection();
			edgeSegments.setObject(reference, c);
		}

		c.add(l);
	}

	
	/**
	 * Widest label; 0 for an empty list.
	 */
	double maxWidth(List labels) {
		double max = 0;

		for (int i = 0; i < labels.size(); ++i)
			max = Math.max(((LabelLayout) labels.get(i)).getWidth(), max);

		return max;
	}

	/**
	 * Sizes each labelled subdivision node to its labels and places them relative to the node's
	 * top-left corner.
	 */
	private void placeRoutes() {
		List left = new ArrayList(5);
		List right = new ArrayList(5);
		List center = new ArrayList(5);

		for (ElementCursor c = graph.nodes(); c.ok(); c.next()) {
			Node2 node = c.getElement();
			LinkedCollection labels = (LinkedCollection) edgeSegments
					.getObject(node);

			if (labels == null)
				continue;

			LabelLayout[] l = (LabelLayout[]) labels
					.toArray(new LabelLayout[labels.size()]);
			// Only subdivision nodes receive labels, so each must map to an original edge.
			Edge realEdge;
			if ((realEdge = (Edge) realEdgeMap.getObject(node)) == null)
				throw new IllegalStateException(
						"realEdge == null: Can't be!!!");

			// widest label of each row group
			double wLeft = 0;
			double wRight = 0;
			double wRest = 0;

			for (int i = 0; i < l.length; ++i) {
				LabelLayout ogl = l[i];
				// Row bits: 16 and 32 form side columns, and any other value is centred.
				int p = ogl.getPlacement() & 0x38;
				if (p == 16)
					wLeft = Math.max(wLeft, ogl.getWidth());
				else if (p == 32)
					wRight = Math.max(wRight, ogl.getWidth());
				else
					wRest = Math.max(wRest, ogl.getWidth());
			}

			// A centred label needs half its width on each side of the axis. With wRest 30 and
			// wLeft 10, wLeft becomes 15.
			if (wRest > 2 * wLeft)
				wLeft = wRest / 2;

			if (wRest > 2 * wRight)
				wRight = wRest / 2;

			// Groups are stacked by low placement bits in this order. Labels with low bits 3, 5, 6
			// or 7 match no group and keep their location.
			byte[] arrangement = new byte[] { 1, 4, 0, 2 };

			double height = 0;

			// stack the labels group by group
			for (int i = 0; i < arrangement.length; ++i) {
				left.clear();
				right.clear();
				center.clear();

				for (int j = 0; j < l.length; ++j) {
					LabelLayout ogl = l[j];

					if ((ogl.getPlacement() & 7) == arrangement[i])
						switch (ogl.getPlacement() & 0x38) {
						case 16:
							left.add(ogl);
							break;

						case 32:
							right.add(ogl);
							break;

						default:
							center.add(ogl);
						}
				}

				double hl = height, hr = height, hc;

				for (int j = 0; j < left.size(); ++j) {
					LabelLayout ogl = (LabelLayout) left.get(j);
					// The axis is at x = wRight. Group 16 starts at the axis and extends right;
					// group 32 ends at the axis.
					ogl.setLocation(wRight, hl);
					hl += ogl.getHeight();
				}

				for (int j = 0; j < right.size(); ++j) {
					LabelLayout ogl = (LabelLayout) right.get(j);
					ogl.setLocation(wRight - ogl.getWidth(), hr);
					hr += ogl.getHeight();
				}

				// update
				height = hc = Math.max(hl, hr);

				// center
				for (int j = 0; j < center.size(); ++j) {
					LabelLayout ogl = (LabelLayout) center.get(j);
					ogl.setLocation(wRight - ogl.getWidth() / 2.0, hc);
					hc += ogl.getHeight();
				}

				height = hc;
			}

			// update size
			graph.setSize(node, wLeft + wRight, height);

			// port of the incoming edge at the top
			Point2 port = new Point2(
					-(wLeft + wRight) / 2.0 + wRight, -height / 2.0);
			// Relies on the subdivision node having exactly one incoming and one outgoing edge.
			graph.setTargetPoint(node.firstInEdge(), port);

			// port of the outgoing edge at the bottom
			port = new Point2(
					-(wLeft + wRight) / 2.0 + wRight, height / 2.0);

			graph.setSourcePoint(node.firstOutEdge(), port);

			// Flips each label within the node height: y becomes height - labelHeight - y.
			if (this.orientation.getBoolean(realEdge)) {
				// mirror the labels vertically
				for (int i = 0; i < l.length; ++i) {
					LabelLayout ogl = l[i];
					ogl.setLocation(ogl.getMinX(), height - ogl.getHeight()
							- ogl.getMinY());
				}
			}
		}
	}

	/**
	 * get label constraints for an edge
	 * 
	 * @param edge
	 *            original edge without subdivisions
	 * 
	 * @return an array of label constraints
	 */
	public LabelLayout[] getConstraints(Edge edge) {
		ValueGetter additionalEdgeData = graph
				.getDataProvider(EdgeLabelKeys.edgeLabelLayoutKey);

		if (additionalEdgeData == null)
			return null;

		LabelLayout[] constraints = (LabelLayout[]) additionalEdgeData
				.getObject(edge);

		return constraints;
	}

	// labels assigned to the given subdivision node
	private LabelLayout[] getEdgeConstraints(Node2 node) {
		LinkedCollection c = (LinkedCollection) edgeSegments.getObject(node);

		if (c != null)
			return (LabelLayout[]) c.toArray(new LabelLayout[c.size()]);

		return null;
	}

	private boolean isRoutable() {
		if (!isEnabled())
			return false;

		if (graph.getDataProvider(EdgeLabelKeys.edgeLabelLayoutKey) == null)
			return false;

		return true;
	}

	/**
	 * moves the labels of the subdivision nodes to absolute coordinates and
	 * places the labels along the edge routes
	 * 
	 */
	public void applyLayout(EdgeList reference) {

		if (!isRoutable())
			return;

		for (ElementCursor c = this.graph.nodes(); c.ok(); c.next()) {
			Node2 subdivision = c.getElement();
			LabelLayout[] constraints = getEdgeConstraints(subdivision);

			if (constraints == null)
				continue;

			Edge realEdge;
			if ((realEdge = (Edge) realEdgeMap.getObject(subdivision)) == null)
				throw new IllegalStateException(
						"realEdge == null: Can't be!!!");

			NodeLayout tr = this.graph.getNodeGeometry(subdivision);
			double dx, dy;
			dx = tr.getX();
			dy = tr.getY();

			tr.getWidth();
			tr.getHeight();
			for (int i = 0; i < constraints.length; ++i) {
				double x = constraints[i].getMinX();
				double y = constraints[i].getMinY();

				constraints[i].setLocation(x + dx, y + dy);
			}
		}

		alignLayer(reference);
		alignSegments();
		this.graph.disposeNodeMap(this.edgeSegments);
	}

	/*
	 * places the labels of self loops next to the horizontal segments at both
	 * ends of their routes
	 */
	public void alignSegments() {
		EdgeIterator edges = graph.edges();
		while (edges.ok()) {
			if (edges.getEdge().isSelfLoop()) {
				Edge edge = edges.getEdge();

				LabelLayout[] constraints = getConstraints(edge);
				if (constraints == null)
					;
				else {
					// order according to placement
					Arrays.sort(constraints, forwardOrder);

					LinkedCollection geom = graph.getPathPoints(edge);
					Point2[] points = (Point2[]) geom.toArray(new Point2[geom
							.size()]);

					// Labels from the start run forward along the first horizontal segment; those
					// from the end run along the last one.
					Point2 first = points[0];
					// first horizontal segment from the start
					int i;
					for (i = 1; i < points.length; ++i) {
						Point2 second = points[i];

						if (first.getYCoord() == second.getYCoord()) {
							spreadPorts(first, second, constraints, true);
							break;
						}
						first = second;

					}

					if (i >= points.length)
						; // unused route

					first = points[points.length - 1];
					// first horizontal segment from the end
					for (i = points.length - 2; i >= 0; --i) {
						Point2 second = points[i];

						if (first.getYCoord() == second.getYCoord()) {
							spreadPorts(first, second, constraints, false);
							break;
						}
						first = second;

					}
				}
			}
			edges.next();
		}
	}

	/**
	 * Same placement as alignSegments, applied to every edge in the given list.
	 */
	public void alignLayer(EdgeList edges) {
		EdgeIterator iEdges = edges.edgeCursor();
		while (iEdges.ok()) {
			Edge edge = iEdges.getEdge();

			LabelLayout[] constraints = getConstraints(edge);
			if (constraints == null)
				;
			else {
				// order according to placement
				Arrays.sort(constraints, forwardOrder);

				LinkedCollection geom = graph.getPathPoints(edge);
				Point2[] points = (Point2[]) geom.toArray(new Point2[geom
						.size()]);

				Point2 first = points[0];
				// first horizontal segment from the start
				int i;
				for (i = 1; i < points.length; ++i) {
					Point2 second = points[i];

					if (first.getYCoord() == second.getYCoord()) {
						spreadPorts(first, second, constraints, true);
						break;
					}
					first = second;

				}

				if (i >= points.length)
					; // unused route

				first = points[points.length - 1];
				// first horizontal segment from the end
				for (i = points.length - 2; i >= 0; --i) {
					Point2 second = points[i];

					if (first.getYCoord() == second.getYCoord()) {
						spreadPorts(first, second, constraints, false);
						break;
					}
					first = second;

				}
			}
			iEdges.next();
		}
	}

	/*
	 * lines up the labels side by side from the end point, away from the start
	 * point
	 */
	void spreadPorts(Point2 end, Point2 start,
			LabelLayout[] constraints, boolean toRight) {

		if (end.getXCoord() < start.getXCoord()) {
			double margin = 10.0;

			if (toRight) {
				double left = end.getXCoord() + margin;
				double bottom = end.getYCoord();

				for (int i = 0; i < constraints.length; ++i) {
					if ((constraints[i].getPlacement() & 7) == 2)
						return;

					constraints[i].setLocation(left, bottom
							- (constraints[i].getHeight() / 2.0));
					left += constraints[i].getWidth() + margin;
				}
			}

			else {
				double left;
				left = end.getXCoord() + margin;
				double bottom = end.getYCoord();

				for (int i = constraints.length - 1; i >= 0; --i) {
					if ((constraints[i].getPlacement() & 7) != 2)
						return;

					constraints[i].getBounds();
					constraints[i].setLocation(left, bottom
							- (constraints[i].getHeight() / 2.0));
					left += constraints[i].getWidth() + margin;
				}
			}
		} else {
			double margin = 10.0;

			if (toRight) {
				double left = end.getXCoord() - margin;
				double bottom = end.getYCoord();

				for (int i = 0; i < constraints.length; ++i) {
					if ((constraints[i].getPlacement() & 7) == 2)
						return;

					constraints[i].setLocation(left
							- constraints[i].getWidth(), bottom
							- (constraints[i].getHeight() / 2.0));
					left -= constraints[i].getWidth() + margin;
				}
			}

			else {
				double left = end.getXCoord() - margin;
				double bottom = end.getYCoord();

				for (int i = constraints.length - 1; i >= 0; --i) {
					if ((constraints[i].getPlacement() & 7) != 2)
						return;

					constraints[i].setLocation(left
							- constraints[i].getWidth(), bottom
							- (constraints[i].getHeight() / 2.0));
					left -= constraints[i].getWidth() + margin;
				}
			}
		}
	}

	/**
	 * True if a subdivision node before or after this edge lies in a FIXED or RESERVED layer.
	 * Assumes consecutive chain nodes occupy consecutive result rows.
	 */
	private boolean crossesFixed(Edge current, List resultIdents) {
		// walk back along the subdivision chain
		Edge origEdge = current;
		int row = nodeIndex.getInt(origEdge.source());
		while (realEdgeMap.getObject(origEdge.source()) != null) {
			if (resultIdents.get(row) == ElementPropertySet.RESERVED
					|| resultIdents.get(row) == ElementPropertySet.FIXED)
				return true;

			origEdge = origEdge.source().firstInEdge();
			row--;
		}

		// walk forward along the subdivision chain
		Edge nextEdge = current;
		int nextRow = nodeIndex.getInt(nextEdge.source()) + 1;
		while (realEdgeMap.getObject(nextEdge.target()) != null) {
			nextEdge = nextEdge.target().firstOutEdge();
			if (resultIdents.get(nextRow) == ElementPropertySet.RESERVED
					|| resultIdents.get(nextRow) == ElementPropertySet.FIXED)
				return true;

			nextRow++;
		}

		return false;
	}

	/**
	 * Drops every reference; the router cannot be used afterwards.
	 */
	public void release() {
		this.orientation = null;
		this.realEdgeMap = null;
		this.edgeSegments = null;
		this.nodeIndex = null;
		this.graph = null;
	}

	public boolean isSorted() {
		return sorted;
	}

	public void setSorted(boolean sorted) {
		this.sorted = sorted;
	}
}
