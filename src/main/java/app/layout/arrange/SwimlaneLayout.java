/*
 * Places the nodes of an activity diagram relative to their swimlane compartments, on top of
 * positions the inherited layered layout has already given them. layoutNodes first runs
 * layoutGroup. In the mirrored vertical case, layoutGroup stacks each group's lane nodes into one
 * row per lane; otherwise it defers to the inherited group layout. layoutNodes then spreads nodes
 * across their lane, aligns label nodes and lines up nodes that have no compartment beside area.
 * After that it passes activity nodes and synchronisation bars to NodeAligner, and finally folds
 * every node rectangle into bounds, which getBounds exposes.
 */
package app.layout.arrange;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import app.diagram.model3.Figure;
import app.diagram.model3.Container2;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.GraphAdapter;
import app.layout4.NodeLayout;
import diagram.layout.LayoutChooser;
import graph.layout.Layout;

public class SwimlaneLayout extends Layout {
	
	/**
	 * Union of the node rectangles built in computeBounds; null until a mapped, non-label node has
	 * been measured, and later runs union into whatever it already holds.
	 */
	private Rectangle bounds = null;
	
	/**
	 * mirrored together with vertical selects the row stacking in layoutGroup; vertical without
	 * mirrored makes layoutNodes turn each lane rectangle a quarter.
	 */
	private final boolean mirrored;
	private final boolean vertical;
	/**
	 * Reference rectangle for nodes with no compartment, which are lined up just past it.
	 */
	private final Rectangle area;

	public SwimlaneLayout(boolean mirrored, boolean vertical, Rectangle area) {
		this.mirrored = mirrored;
		this.vertical = vertical;
		this.area = area;
	}
	
	@Override
	public void layoutGroup(GraphAdapter ga, ElementList[] groups) {
		// Only the mirrored vertical combination gets the custom stacking; every other combination
		// falls through to Layout.layoutGroup.
		if (mirrored && vertical)  {
			ValueGetter vg = graph.getValueGetter(LayoutChooser.NODE_TYPE_KEY);
			// Maps a lane's top y (the compartment's bounds.y) to the last y given to that lane's
			// nodes; it lives across all groups, so each new group pushes the lane's row further
			// down.
			Map swLaneToY = new HashMap();
			for (int i = 0; i < groups.length; i++)  {
				// Lane keys already used in the current group; nodes of one group in the same lane
				// share a row.
				Set swLanes = new HashSet();
				ElementCursor cursor = groups[i].newCursor();
				while (cursor.hasCurrent()) {
					Node2 node = cursor.getElement();
					Container2 figure = (Container2)vg.getObject(node);
					if (figure != null &&
						!figure.getType().equals("ActivitySwimLane") &&
						!figure.getType().equals("ActivitySwimlane2") &&
						!figure.getType().equals("VerticalSwimlane") &&
						!figure.getType().equals("HorizontalSwimlane") &&
						!figure.getType().equals("ActivitySwimlane2Compartment") &&
						!figure.getType().equals("ActivityPartitionHeader"))  {
							if (figure.getCompartment() != null &&
							    figure.getCompartment().getType().equals("ActivitySwimlane2Compartment")) {
								// nodes of the same swimlane are stacked below each other
								Rectangle bnds = figure.getCompartment().getBounds();
								// Example with lane top 100 and spacing 20: the first node gets y
								// 120, and further nodes of the same group reuse 120. A node of a
								// later group with height 40 goes to 120 + 20 + 40 = 180, which
								// becomes the lane's stored y.
								Integer yInt = (Integer)swLaneToY.get(new Integer(bnds.y));
								if (yInt == null) {
									int newY = (int)(bnds.y + getSpacing());
									swLaneToY.put(new Integer(bnds.y), new Integer(newY));
									graph.setNodeLocation(node, graph.getNodeX(node), newY);
								} else {
									if (swLanes.contains(new Integer(bnds.y)))  {
										graph.setNodeLocation(node, graph.getNodeX(node), yInt.intValue());
									} else {
										double y = yInt.intValue() + getSpacing() + graph.getNodeHeight(node);
										swLaneToY.put(new Integer(bnds.y), new Integer((int)y));
										graph.setNodeLocation(node, graph.getNodeX(node), y);
									}
								}
								swLanes.add(new Integer(bnds.y));
							}
						    else if (isActivityNode(figure) || 
								     figure.getType().equals("HorizontalSynchronizationbar")) {
						    }
					}
					cursor.advance();
				}
			}
		} else
		    super.layoutGroup(ga, groups);
	}

	@Override
	public void layoutNodes(ElementList[] groups, ValueGetter ves) {
		// Runs the stacking (or the inherited group layout) first, because the x placement below
		// keeps the y values it set, read back through graph.getNodeY.
		layoutGroup(graph, groups);
		// Synchronisation bars from every group are gathered here and centred only after all
		// groups have been placed.
		Vector hSyncs = new Vector();
		ValueGetter vg = graph.getValueGetter(LayoutChooser.NODE_TYPE_KEY);
		for (int i = 0; i < groups.length; i++) {
	    	// Running x offset for nodes without a compartment; it restarts at 0 for each group,
	    	// so every group's row starts at the same x.
	    	int nextX = 0;
			Vector activityNodes = new Vector();
			ElementList group = groups[i];
			ElementCursor cursor = group.newCursor();
			while (cursor.hasCurrent()) {
				Node2 node = cursor.getElement();
				Container2 figure = (Container2)vg.getObject(node);
				// The label takes the centre x of the target node of its first edge and keeps its
				// own centre y.
				if (LayerAssigner.getLabelEdge(node) != null) {
					// label nodes follow the node at the other end of their edge
					Node2 sourceNode = node.getFirstEdge().getTargetNode();
					graph.setNodeCenter(node, graph.getNodeCenterX(sourceNode), graph.getNodeCenterY(node));
				}
				else if (figure != null &&
					!figure.getType().equals("ActivitySwimLane") &&
					!figure.getType().equals("ActivitySwimlane2") &&
					!figure.getType().equals("VerticalSwimlane") &&
					!figure.getType().equals("HorizontalSwimlane") &&
					!figure.getType().equals("ActivitySwimlane2Compartment") &&
					!figure.getType().equals("ActivityPartitionHeader"))  {
						if (figure.getCompartment() != null &&
							figure.getCompartment().getType().equals("ActivitySwimlane2Compartment")) {
							Figure compartment = figure.getCompartment();
							Rectangle bnds = compartment.getBounds();
							// For a vertical, non-mirrored diagram the lane rectangle is turned a
							// quarter. Its new x is the distance from the bottom of rectangle p,
							// taken from the lane compartment's own getCompartment(), to the
							// lane's bottom edge, and width and height swap.
							if (vertical && !mirrored) {
								Rectangle p = ((Container2)compartment).getCompartment().getBounds();
								bnds = new Rectangle(p.height + p.y - (bnds.y + bnds.height),
												     bnds.x,
												     bnds.height,
												     bnds.width);
							}
							// Scans the group for nodes in the same compartment. nodeNum becomes
							// this node's 1-based position among them, and width becomes the
							// summed widths of the nodes before it.
							double x = 0;
							int count = 0;
							int nodeNum = 0;
							double width = 0;
							ElementCursor cursor2 = group.newCursor();
							while (cursor2.hasCurrent()) {
								Node2 node2 = cursor2.getElement();
								Container2 figure2 = (Container2)vg.getObject(node2);
								if (figure2 != null && figure2.getCompartment() == compartment) {
									count++;
									if (node2 == node) {
										nodeNum = count;
										width = x;
									}
									x += graph.getNodeWidth(node2);
								}
								cursor2.advance();
							}
							// Each node follows its predecessors with 30 units per position,
							// clamped so its right edge stays inside the lane. Example: lane x
							// 200, width 300, node widths 50 and 60; the second node gets 30*2 +
							// 200 + 50 = 310 and ends at 370, below 500, so it stays.
							x = (30 * nodeNum) + bnds.getX() + width;
							if (x + graph.getNodeWidth(node) > bnds.getX() + bnds.getWidth())
							    x = bnds.getX() + bnds.getWidth() - graph.getNodeWidth(node);
							// placeNode moves the node's child figures by the same offset; y stays
							// as set earlier.
							placeNode(graph, vg, node, x, graph.getNodeY(node));
						}
					    else if (figure.getCompartment() != null &&
					             isInSwimlane(figure))  {
								// already processed
						} else if (isActivityNode(figure)) {
							// Activity nodes are only collected here, and overlap is resolved once
							// the whole group has been placed.
							activityNodes.add(node);
						} else if (figure.getType().equals("HorizontalSynchronizationbar"))  {
							hSyncs.add(node);
					} else if (figure.getCompartment() == null) {
						// Nodes outside any compartment are lined up left to right, 30 apart. They
						// start 50 past area.height when vertical, or 30 past area's right edge
						// otherwise; for example, area x 0, width 800 and node widths 40 and 60
						// give x 830 and 900.
						if (vertical) {
							placeNode(graph, vg, node, area.height + 50 + nextX, graph.getNodeY(node));
						} else {
						    placeNode(graph, vg, node, area.x + area.width + 30 + nextX, graph.getNodeY(node));
						}
						nextX += graph.getNodeWidth(node) + 30;
					}
				}
				cursor.advance();
			}
			Iterator it = activityNodes.iterator();
			while (it.hasNext())
				NodeAligner.avoidOverlap(graph, (Node2)it.next(), group); 
		}
		// Bars are centred with the edge-type getter after every group's nodes have moved.
		ValueGetter ves2 = graph.getValueGetter(LayoutChooser.EDGE_TYPE_KEY);
		Iterator it = hSyncs.iterator();
		while (it.hasNext()) 
			NodeAligner.centerInBand(graph, (Node2)it.next(), vg, ves2);
		computeBounds(groups, vg);
	}
	
	// moves the node and, recursively, the nodes of its child figures by the same offset
	private void placeNode(GraphAdapter ga, ValueGetter vg, Node2 node, double x, double y) {
		NodeLayout dim = ga.getNodeGeometry(node);
		// The offset is taken before the node moves, so its children keep their position relative
		// to it.
		double dx = x - dim.getX();
		double dy = y - dim.getY();
		ga.setNodeLocation(node, x, y);
		Container2 p2 = (Container2)vg.getObject(node);
		// Each child's node is found by scanning every graph node for that figure, and children
		// without a node are skipped. The recursion carries the same dx and dy down to
		// grandchildren.
		Container2[] c = p2.getChildren();
		if (c != null) {
			for (int i = 0; i < c.length; i++) {
				Node2 mappedNode = null;
				ElementCursor cursor = ga.getNodes();
				while (cursor.hasCurrent()) {
					Node2 node2 = cursor.getElement();
					Container2 p21 = (Container2)vg.getObject(node2);
					if (p21 == c[i]) {
						mappedNode = node2;
						break;
					}
					cursor.advance();
				}
				if (mappedNode != null) {
					NodeLayout n = ga.getNodeGeometry(mappedNode);
					placeNode(ga, vg, mappedNode, n.getX() + dx, n.getY() + dy);
				}
			}
		}
	}
	
	/**
	 * Returns true at the first ActivitySwimlane2Compartment ancestor. It returns false at the top
	 * of the chain, or at a parent that is not a Container2 once that parent's type has been
	 * checked.
	 */
	private boolean isInSwimlane(Container2 node)  {
		Figure parent = node.getParent();
		while (parent != null) {
			if (parent.getType().equals("ActivitySwimlane2Compartment"))
				return true;
			if (parent instanceof Container2)
				parent = ((Container2)parent).getParent();
			else
				return false;
		}
		return false;
	}

	/**
	 * Activity objects and states are the nodes that layoutNodes passes to
	 * NodeAligner.avoidOverlap.
	 */
	private boolean isActivityNode(Container2 node) {
		return node.getType().equals("ActivityObject") ||
		       node.getType().equals("State");
	}
	
    /**
     * Folds the integer-truncated rectangle of each node into bounds, skipping label nodes and
     * nodes without a figure.
     */
    private void computeBounds(ElementList[] groups, ValueGetter vg) {
        for (int i = 0; i < groups.length; i++) {
			ElementCursor cursor = groups[i].newCursor();
			while (cursor.hasCurrent()) {
				Node2 node = cursor.getElement();
				if (LayerAssigner.getLabelEdge(node) != null || vg.getObject(node) == null)  {
					cursor.advance();
					continue;
				}
				Rectangle r = new Rectangle((int)graph.getNodeX(node),
						                    (int)graph.getNodeY(node),
						                    (int)graph.getNodeWidth(node),
						                    (int)graph.getNodeHeight(node));
				if (bounds == null)
					bounds = r;
				else
					bounds = bounds.union(r);
				cursor.advance();
			}
        }
    }
    
	/**
	 * Null until a layoutNodes run has measured at least one node.
	 */
	public Rectangle getBounds()  {
		return bounds;
	}
}
