package app.layout.levels;

import java.awt.Rectangle;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import graph.analysis.Layouts;
import app.diagram.model3.Container2;
import geometry.Point2;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.grouping.GroupingHelper;
import diagram.layout.LayoutChooser;
import diagram.layout.LayoutGeometry;
import app.layout4.Algorithm;
import app.layout4.EdgePath;
import app.layout4.GraphAdapter;
import app.layout4.NodeLayout;
import app.layout4.DefaultGraphAdapter;
import app.util.GraphMarker;

/**
 * This class aligns the nodes of a state diagram or a composite state on
 * common rows and columns. Synchronization bars, forks, joins, entry and exit
 * points and states with nested states are not aligned; entry and exit points
 * and composite states are placed after the layout.
 */
public class SubStateLayout extends Algorithm {

	// ----------------------------------------------------------------------------------------------------
	// *** fields
	// ----------------------------------------------------------------------------------------------------

	private static final int ALIGN_TOLERANCE = 50;

	private HashSet visited = null;

	/* temporary links replacing the entry/exit points */
	private Vector entryLinks = null;

	/* hides the entry/exit points during the layout */
	private GraphMarker edgeRouter = null;

	/* the fill style of the nodes the layout places */
	private Object nodeStyle;

	public void setNodeStyle(Object nodeStyle) {
		this.nodeStyle = nodeStyle;
	}

	public Object getNodeStyle() {
		return nodeStyle;
	}

	// ----------------------------------------------------------------------------------------------------
	// *** layout
	// ----------------------------------------------------------------------------------------------------

	@Override
	public void layoutGraph(GraphAdapter ga) {

		visited = new HashSet();

		ValueGetter helper = ga.getDataProvider(LayoutChooser.NODE_TYPE_KEY);

		ElementList elements = Layouts.getNodes(ga);
		elements.sort();

		ElementCursor l = elements.cursor();

		while (l.ok()) {
			alignFrom(ga, helper, l.getElement());

			l.next();
		}
		visited.clear();
		visited = null;
	}

	/**
	 * Aligns the successors of the given node with it.
	 * <p>
	 * 
	 * Steps:
	 * <ol>
	 * <li> visit node if not visited yet</li>
	 * <li> traverse outgoing edges to find neighbours x</li>
	 * <li> align x and node if they lie within the tolerance of the same column or row</li>
	 * <li> call {@link #alignFrom} for traversal</li>
	 * </ol>
	 * 
	 * @param ga
	 *            graph
	 * @param helper
	 *            provider of the states of the nodes
	 * @param node
	 *            node for traversal
	 */
	private void alignFrom(GraphAdapter ga, ValueGetter helper, Node2 node) {
		// Every node is aligned at most once per alignNodes run, which also ends the recursion on
		// cycles.
		if (visited.contains(node)) {
			return;
		}
		visited.add(node);
		/* scheme: we check the semantics of outgoing edges */

		Container2 tgetPosition = (Container2) helper.getObject(node);
		if (isBar(tgetPosition) || hasNestedStates(tgetPosition)
				|| isEntryOrExit(tgetPosition)) {

			/*
			 * -> we do nothing; the alignment is done as information is
			 * available
			 */

			return;
		}

		double sourceY = ga.getCenterY(node);
		double sourceX = ga.getCenterX(node);
		Node2 neighbour;
		EdgeIterator outEdges = node.outEdges();
		while (outEdges.ok()) {

			Edge e = outEdges.edge();
			neighbour = e.target();
			Container2 neighbourState = (Container2) helper
					.getObject(neighbour);
			// Entry and exit points are not skipped as neighbours here, only as sources.
			if (hasNestedStates(neighbourState) || isBar(neighbourState)) {
				/*
				 * -> we do nothing; the alignment is done as information is
				 * available
				 */
				outEdges.next();
				continue;
			}

			double neighbourY = ga.getCenterY(neighbour);
			double neighbourX = ga.getCenterX(neighbour);

			/*
			 * same column within ALIGN_TOLERANCE: the neighbour takes the x
			 * of the node
			 */
			if (Math.abs(sourceX - neighbourX) <= ALIGN_TOLERANCE) {
				ga.setCenter(neighbour,
						new Point2(sourceX, neighbourY));
			}

			/*
			 * same row within ALIGN_TOLERANCE: the neighbour takes the y of
			 * the node
			 */
			else if (Math.abs(sourceY - neighbourY) <= ALIGN_TOLERANCE) {
				ga.setCenter(neighbour,
						new Point2(neighbourX, sourceY));
			}

			// The recursion uses the neighbour's new center, so alignment spreads along chains of
			// edges.
			alignFrom(ga, helper, neighbour);

			outEdges.next();
		}
		return;
	}

	/**
	 * children states will be aligned later. Therefore it can leave them as is.
	 * 
	 * @param actor
	 *            actor to test
	 * @return true if the state contains nested states and is not a
	 *         submachine state, false otherwise
	 */
	private boolean hasNestedStates(Container2 actor) {
		return (actor.getChildren().length > 0)
				&& (!actor.getTypeName().equals("SubmachineState2"));
	}

	/**
	 * Checks whether the state is a synchronization bar, a fork or a join.
	 * 
	 * @param actor
	 *            actor to test
	 * @return true for synchronization bars, forks and joins, false otherwise
	 */
	private boolean isBar(Container2 actor) {
		String type = actor.getTypeName();

		return (type.equals("HorizontalSynchronizationbar"))
				|| (type.equals("VerticalSynchronizationbar"))
				|| (type.equals("Fork")) || (type.equals("Join"));
	}

	/**
	 * Checks whether the state is an entry or exit point
	 * 
	 * @param actor
	 *            state to test
	 * @return true if actor is either an entry or exit point
	 */
	private boolean isEntryOrExit(Container2 actor) {
		String type = actor.getTypeName();
		return (type.equals("EntryPoint")) || (type.equals("ExitPoint"));
	}

	@Override
	public boolean acceptsGraph(GraphAdapter ga) {
		// always applies
		return true;
	}

	// ----------------------------------------------------------------------------------------------------
	// *** methods for usage with several visitors
	// ----------------------------------------------------------------------------------------------------

	/**
	 * Removes the temporary links, shows the entry/exit points again and
	 * places them and the composite states.
	 * 
	 * @see #collectLinks(DefaultGraphAdapter ga)
	 */
	public void placeSubStates(DefaultGraphAdapter ga) {

		/* remove the temporary entry/exit links */
		for (Iterator e = entryLinks.iterator(); e.hasNext();) {			
			// Only valid after collectLinks, which creates entryLinks and edgeRouter. Otherwise
			// both are null.
			ga.removeEdge((Edge) e.next());
		}

		/*
		 * show the entry/exit points again
		 */
		edgeRouter.unhideAll();

		ValueGetter helper = ga.getDataProvider(LayoutChooser.NODE_TYPE_KEY);

		GroupingHelper dEntries = new GroupingHelper(ga);

		ElementCursor i = ga.nodes();
		while (i.ok()) {

			Node2 node = i.getElement();
			Container2 curState = (Container2) helper.getObject(node);

			if (isEntryOrExit(curState)) {

				Node2 dominate = dEntries.getParent(node);

				if (null != dominate) {

					/* entry points go to the left border, exit points to the right */
					if (curState.getTypeName().equals("EntryPoint")) {

						// Entry points go to the parent's left edge and exit points to its right
						// edge, both at the parent's vertical center.
						ga.setCenter(node, ga.getX(dominate), ga.getCenterY(dominate));
					} else {

						ga.setCenter(node, ga.getX(dominate)
								+ ga.getWidth(dominate), ga
								.getCenterY(dominate));
					}

				}
			} else if (hasNestedStates(curState)) {

				Rectangle box = LayoutGeometry.boundsOf(ga, curState.getChildren());

				if (box != null) {
					/* fit the composite node around its children, with a margin of 20 by 15 */
					ga.setNodeSize(node, box.width + 2 * 20, box.height + 2 * 15);
					// The composite node is moved to the top-left corner of its children's bounds
					// after resetting its size, and its children are then shifted by (20, 15)
					// inside it.
					ga.setLocation(node, box.x, box.y);

					/* route self-loops */
					EdgeIterator loops = node.edges();
					while (loops.ok()) {
						Edge e = loops.edge();
						if (e.source() == node && e.target() == node) {
							EdgePath lc = ga.getEdgeLayout(e);
							lc.clearPoints();
							// The self-loop is drawn as three points around the top-right corner
							// of the composite node, each 20 away from it.
							lc.addPoint(box.getMaxX() + 20, box.getMinY()
									- 20);
							lc.addPoint(box.getMaxX() + 60, box.getMinY()
									- 20);
							lc.addPoint(box.getMaxX() + 60, box.getMinY()
									+ 20);
							ga.setEdgeLayout(e, lc);
						}
						loops.next();
					}

					/* move interior */
					shiftChildren(ga, curState, 20, 15);

				}
			}

			i.next();

		}

	}

	private void shiftChildren(DefaultGraphAdapter ga, Container2 actor, int dx, int dy) {
		Container2[] children = actor.getChildren();
		int count = children == null ? 0 : children.length;
		for (int j = 0; j < count; j++) {
			Container2 model = children[j];
			Node2 node = LayoutGeometry.findNodeFor(ga, model);
			if (node != null) {
				NodeLayout geo = ga.getNodeLayout(node);
				geo.setLocation(geo.getX() + dx, geo.getY() + dy);
				ga.setNodeLayout(node, geo);
				// Nested children are shifted recursively by the same offset, so the whole subtree
				// moves together.
				shiftChildren(ga, model, dx, dy);
			}
		}
	}

	/**
	 * Replaces every entry/exit point by temporary links between its
	 * neighbours and its parent node and hides the point.
	 */
	public void collectLinks(DefaultGraphAdapter ga) {
		MapAccessor entry = (MapAccessor) ga.getDataProvider(GroupingHelper.GROUP_KEY);

		ValueGetter helper = ga.getDataProvider(LayoutChooser.NODE_TYPE_KEY);

		GroupingHelper dEntries = new GroupingHelper(ga);

		/* collect entry/exit-points */
		entryLinks = new Vector();
		edgeRouter = new GraphMarker(ga);

		ElementCursor i = ga.nodes();
		while (i.ok()) {

			Node2 node = i.getElement();
			Container2 curState = (Container2) helper.getObject(node);

			if (isEntryOrExit(curState)) {

				Node2 dominate = dEntries.getParent(node);

				if (null != dominate) {

					EdgeIterator ein = node.adjacentEdges();
					while (ein.ok()) {

						Edge true_edge = ein.edge();
						Node2 to = true_edge.opposite(node);

						Edge edge;
						if (curState.getTypeName().equals(
								"EntryPoint")) {
							// Edges are directed outside to parent for entry points and parent to
							// outside for exit points, which keeps the flow direction through the
							// hidden point.
							edge = ga.createEdge(to, dominate);
						} else {
							edge = ga.createEdge(dominate, to);
						}
						entryLinks.add(edge);

						// next one, please!
						ein.next();
					}

					// hide the entry/exit point during the layout
					edgeRouter.hide(node);

					// clear the flag of the parent node in the grouping map
					entry.setBoolean(dominate, false);

				}
			}
			i.next();
		}
	}

}
