/*
 * Runs auto-layout over a diagram. execute picks one of three strategies, and each builds a graph
 * model from figures and connectors with a DiagramLayoutBuilder, passes it to the subclass's
 * doLayout, and then refreshes swimlanes and other containers through updateSwimlanes. Subclasses
 * supply the algorithm and a tool key; the shown subclasses write the result back through
 * placeElements unless doLayout's isEmpty flag is set, which buildResult uses to measure a layout
 * without applying it. The per-group strategy lays out each parent's children separately, deepest
 * parent first, grows the enclosing containers, and then runs a ContainerFitTool pass over edges
 * that cross groups. Each strategy calls diagram.prepareLayout before building a model.
 */
package app.editor.tools.create;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.diagram.model3.Figure;
import app.diagram.model3.Port;
import app.graph.Node2;
import app.layout4.NodeLayout;
import app.layout4.DefaultGraphAdapter;
import app.settings.style.DrawSettings;
import app.settings.style.EdgeStyle;
import app.layout.arrange2.LayoutUtils;
import diagram.layout.ConnectorDiagramBuilder;
import diagram.layout.DiagramAutoLayout;
import diagram.layout.DiagramLayoutBuilder;
import diagram.layout.LayoutApplier;
import diagram.layout.LayoutGeometry;
import diagram.layout.LayoutParams;
import diagram.layout.ShapeSizeInfo;
import app.layout.route.EdgeRouter;
import app.model.ClassDiagram2;
import app.model.NamedGroup;
import app.model.ORMDiagramUI;
import app.diagram.RevisionTable;
import app.util.Logger;

/**
 * A menu command for diagram auto-layout.
 */
public abstract class DiagramLayoutTool implements ShapeCreator {

	// Spacing to add between elements and their groups.
	private static final int MARGIN = 15;
	/**
	 * Set through setFlag; the tree subclasses read it through getCompact and, when it is true,
	 * skip the not-a-tree message.
	 */
	private boolean compact = false;
	protected LayoutParams settings;

	/**
	 * Implemented by subclasses to lay out the model; with isEmpty true the shown subclasses only
	 * compute geometry and skip placeElements. A false result makes buildResult return null and
	 * makes layoutGroups stop at that group.
	 */
	protected abstract boolean doLayout(Point location, DefaultGraphAdapter model,
			Diagram2 diagram, boolean isEmpty);

	/**
	 * The returned character becomes the line type of the diagram model's edge style in execute.
	 */
	protected abstract char getToolKey();

	/**
	 * Place the elements on the canvas.
	 */
	protected void placeElements(Point location, DefaultGraphAdapter model, Diagram2 diagram) {
		// Copies the geometry computed in the model onto the diagram's figures starting at
		// location, passing the flag from usesSwimlanes.
		LayoutApplier layoutApplier = new LayoutApplier();
		layoutApplier.applyLayout(location, model, diagram, usesSwimlanes());
	}

	/**
	 * Whether this layout takes swimlanes into account.
	 */
	protected boolean usesSwimlanes() {
		// Returning true sends enabled draw settings to layoutGroups and makes updateSwimlanes
		// refresh lane and state containers; layoutAll is reached only through an override that
		// returns false.
		return true;
	}
	
	// ----------------------------------------------------------

	/**
	 * Dispatches the execute command to one of the more specific methods of
	 * this class.
	 */
	public boolean execute(Point location, DrawSettings drawSettings,
			Diagram2 diagram, char mnemonic) {
		// Every layout command set the line type.
		EdgeStyle edgeStyle = (EdgeStyle) diagram.getModel().getStyle();

		// A missing style is replaced with a fresh EdgeStyle so the line-type call below never
		// acts on null.
		if (edgeStyle == null) {
			edgeStyle = new EdgeStyle();
		}

		edgeStyle.setLineType(getToolKey());

		// Enabled draw settings choose between the per-group and the whole-diagram layout;
		// disabled settings go to layoutGeneral.
		if (drawSettings.isEnabled()) {
			if (usesSwimlanes()) {
				return layoutGroups(location, drawSettings, diagram,
						 mnemonic);
			} 
			else {
				return layoutAll(location, drawSettings, diagram);
			}
		} 
		else {
			return layoutGeneral(location, drawSettings, diagram);
		}
	}



	public ShapeSizeInfo buildResult(Point location, DrawSettings drawSettings, Diagram2 diagram, char mnemonic)
	{
		// Measures a layout: the model is built from the whole diagram and doLayout gets isEmpty
		// true, so the shown subclasses do not call placeElements.
		diagram.prepareLayout();

		DiagramLayoutBuilder                   builder;
		DefaultGraphAdapter                     o;
		builder = createLayouter(diagram);
		o = builder.buildDiagram(drawSettings, diagram, true);

		boolean success = doLayout(location, o, diagram, true);

		// The swimlane refresh gets the inverse of the enabled flag, so disabled settings refresh
		// containers by type name and also allow the revision increment.
		updateSwimlanes(diagram, !drawSettings.isEnabled());

		if (success)
		{
			Dimension d = new Dimension((int)o.getBoundingBox().getWidth(), (int)o.getBoundingBox().getHeight());

			int countIntersection = 0;
			// Counts overlapping node rectangles. For each node i, the inner loop stops at the
			// first later node j it intersects, so each node adds at most one. Three mutually
			// overlapping nodes give a count of 2, since the last node has no later node to test.
			Node2[] m = o.getNodeArray();

			for (int i = 0; i < m.length; i++)
			{
				for (int j = i + 1; j < m.length; j++)
				{
					NodeLayout no1 = o.getGeometry(m[i]);
					NodeLayout no2 = o.getGeometry(m[j]);

					Rectangle rS = new Rectangle((int)no1.getX(), (int)no1.getY(), (int)no1.getWidth(), (int)no1.getHeight());
					Rectangle rT = new Rectangle((int)no2.getX(), (int)no2.getY(), (int)no2.getWidth(), (int)no2.getHeight());
					if (rS.intersects(rT))
					{
						countIntersection++;
						break;
					}
				}
			}

			// The size is the model's bounding box truncated to int; a failed doLayout yields null
			// instead.
			return new ShapeSizeInfo(d, countIntersection);
		}
		else
			return null;
	}

	/**
	 * Update the swimlanes based on the new layout geometry.
	 */
	protected void updateSwimlanes(Diagram2 diagram, boolean isEmpty) {
		if (usesSwimlanes()) {
			// With isEmpty true, containers are found by type name; every listed swimlane is
			// refreshed, but a State2 only when it has children.
			if (isEmpty) {
				// Update all swimlanes.
				Figure [] swims = diagram.getFiguresOfType("HorizontalSwimlane");
				Container2             lane;
				Container2             state;

				for (int i = 0; i < swims.length; i++) {
					lane = (Container2)swims[i];
					lane.updateLayout();
				}
				swims = diagram.getFiguresOfType("VerticalSwimlane");

				for (int i = 0; i < swims.length; i++) {
					lane = (Container2)swims[i];
					lane.updateLayout();
				}
				swims =
						diagram.getFiguresOfType("ActivitySwimlane2");

				for (int i = 0; i < swims.length; i++) {
					lane = (Container2)swims[i];
					lane.updateLayout();
				}
				swims = diagram.getFiguresOfType("State2");

				for (int i = 0; i < swims.length; i++) {
					state = (Container2)swims[i];

					if (state.getChildren().length > 0) {
						state.updateLayout();
					}
				}
			} else {
				// Otherwise every figure is scanned, and a Container2 whose type name is one of
				// the same four names is refreshed only when it has children.
				Figure [] nodes = diagram.getFigures();
				Container2             state;

				for (int i = 0; i < nodes.length; i++) {
					if (nodes[i] instanceof Container2) {
						state = (Container2)nodes[i];

						if (state.getTypeName().equals("State2") ||
								 state.getTypeName().equals("HorizontalSwimlane") ||
								 state.getTypeName().equals("VerticalSwimlane") ||
								 state.getTypeName().equals("ActivitySwimlane2")) {
							if (state.getChildren().length > 0) {
								state.updateLayout();
							}
						}
					}
				}
			}
		}
		diagram.refresh();

		// Increment the revision count.
		if (diagram.getConnectors() != null) {
			 // The revision table is bumped only when the connector count exceeds
			 // DiagramAutoLayout.maxConnectors and isEmpty is true; a concept without a
			 // RevisionTable is left alone.
			 final int thresh = DiagramAutoLayout.maxConnectors;
			 if (diagram.getConnectors().length > thresh) {
				if (isEmpty)
				{
					app.diagram.Diagram2 diagramData = diagram.getConcept();
					if (diagramData != null) {
						Object revision = diagramData.getRevisionTable();
						if (revision instanceof RevisionTable) {
							((RevisionTable) revision).incrementRevision();
						}
					}
				}
			 }
		}

	}

	/**
	 * Layout all elements on the canvas where possible.
	 */
	private boolean layoutGeneral(Point location, DrawSettings drawSettings,
			Diagram2 diagram) {
		diagram.prepareLayout();

		try {
			Container2[] elements = diagram.getContainers();
			// Used when draw settings are disabled. Swimlane-aware tools first check whether any
			// container sits in a lane; that flag goes to the builder and decides whether a second
			// fitting pass runs.
			boolean isLayout = false;

			    // Check if there is any swimlanes at all.
			    if (usesSwimlanes()) {
				for (int i = 0; i < elements.length; i++) {
					if (elements[i].getLane() != null) {
						isLayout = true;
						break;
					}
				}
			    }

			    DiagramLayoutBuilder builder =
				createLayouter(diagram);
			DefaultGraphAdapter o =
				builder.buildDiagram(drawSettings, diagram, isLayout);
			boolean success = doLayout(location, o, diagram, false);

			// When lanes exist, the model is rebuilt from the diagram as now laid out, with the
			// lane flag off, and ContainerFitTool's doLayout runs over it.
			if (isLayout) {
				builder =
					createLayouter(diagram);
				o = builder.buildDiagram(drawSettings, diagram, false);

				ContainerFitTool baseMenu = new ContainerFitTool();
				baseMenu.doLayout(location, o,
						diagram, false);
			}
			// Connectors anchored on other connectors are handled after the main layout, because
			// their ends snap to the routes that layout produced.
			rerouteEdgeLinks(location, drawSettings, diagram, o);
			return success;
		} finally {
			// The finally block refreshes swimlanes even when building or layout throws.
			updateSwimlanes(diagram, true);
		}
	}

	/**
	 * Lays out the nodes of each parent container separately, grows the
	 * containers to fit, and then lays out the remaining relations.
	 *
	 * @param location The point where layout should start.
	 * @param mnemonic Chooses where a group is placed when no location is given.
	 */
	private boolean layoutGroups(Point location, DrawSettings drawSettings,
			Diagram2 diagram, char mnemonic) 
	{

		diagram.prepareLayout();
		// Groups arrive deepest parent first, so a nested container is grown around its own
		// children before the group that contains it is laid out.
		Container2          elements[][] = groupByParent(diagram);
		Port             edges[] = diagram.getConnectors();
		boolean                duplicates = false;

		if (elements != null) {
			for (Container2 [] elementsG : elements) {
				if (elementsG.length == 0) {
					continue;
				}
				// LayoutUtils.groupByName may merge entries. When it returns fewer than the group
				// had, the reduced array replaces the group, and duplicates makes the leftover
				// pass below collect every connector of every container.
				Container2[] groupedElements = LayoutUtils.groupByName(elementsG);

				if (groupedElements.length < elementsG.length) {
					duplicates = true;
					elementsG = groupedElements;
				}
				Point position = location;
				// Without a location, mnemonic '1' keeps the group at the top-left of its current
				// union. Mnemonic '2' places it 20 units right of the union of what
				// collectChildren returns for the group's parent. Any other key passes a null
				// position to doLayout.
				if (location == null) {
					switch (mnemonic) {
					case '1': {
						Rectangle r = unionBounds(elementsG);
						position = r.getLocation();
						break;
					}
					case '2': {
						Rectangle r =
							unionBounds(collectChildren(diagram, elementsG[0]
									.getParentFigure()));
						position = new Point((int)(r.getX() + r.getWidth() + 20),
								(int)r.getY());
						break;
					}
					default:
						break;
					}
				}

				DefaultGraphAdapter                                   o = null;
				boolean                                    success = false;
				DiagramLayoutBuilder        builder;

				try {
					builder = createLayouter(diagram);
					o = builder.buildDiagramFromElements(elementsG,
							edges, drawSettings);
					success = doLayout(position, o, diagram, false);
				}
				catch (Exception e)
				{
					// On a failure, a group of two or more is retried once with its first and last
					// elements swapped; a second failure, or a failure on a single element, is
					// only logged and leaves success false.
					if (elementsG.length > 1) {
						// Retry with the first and last element swapped.
						Container2 temp = elementsG[0];
						elementsG[0] = elementsG[elementsG.length - 1];
						elementsG[elementsG.length - 1] = temp;
						try {
							builder = createLayouter(diagram);
							o = builder.buildDiagramFromElements(elementsG,
									edges, drawSettings);
							success = doLayout(position, o, diagram, false);
						}
						catch (Exception e2)
						{
							Logger.logError(e2);
						}
					}
					else
						Logger.logError(e);

				}

				// A failed group ends the whole command: later groups, the leftover-edge pass and
				// the final swimlane refresh are skipped.
				if (!success) {
					return false;
				}
				// When a position was requested, grow from it instead of the layout's own origin,
				// since that is where doLayout was asked to place the group.
				Rectangle r = o.getBoundingBox();
				if (position != null)
					r.setLocation(position.x, position.y);
				// The parent of the group's first element and all its ancestors are grown around
				// the placed bounds.
				growContainers(r, elementsG);
			}
		}

		// Collect leftover relations.
		List<Object> edgeList = new ArrayList<Object>();
		// Leftover relations are connectors whose other end is not a diagram figure or lies in a
		// different group; with duplicates set, every connector is kept. indexOfGroup returns -1
		// for ungrouped figures, so two ungrouped ends count as the same group.
		Set<?> elementSet = new HashSet<Object>(Arrays.asList(diagram.getFigures()));

		for (Figure fig : (Set<Figure>) elementSet) {
			if (fig instanceof Container2) {
				Container2 elementG = (Container2)fig;
				Port[] outEdges = elementG.getOutgoingPorts();

				for (int i = 0; i < outEdges.length; i++) {
					    if (duplicates ||
						!elementSet.contains(outEdges[i].getTarget()) ||
						(indexOfGroup(elements, elementG) !=
						 indexOfGroup(elements, outEdges[i].getTarget()))) {
					    	edgeList.add(outEdges[i]);
							}
				}

				Port[] inEdges = elementG.getIncomingPorts();

				for (int i = 0; i < inEdges.length; i++) {
					    if (duplicates ||
						!elementSet.contains(inEdges[i].getSource()) ||
						(indexOfGroup(elements, elementG) !=
						 indexOfGroup(elements, inEdges[i].getSource()))) {
					        edgeList.add(inEdges[i]);
					    }
				}
			}
		}

		// The final pass builds a model from all containers but only the leftover connectors,
		// after a swimlane refresh so that container bounds reflect the grown groups.
		if (edgeList.size() > 0) {
			updateSwimlanes(diagram, false);

			diagram.prepareLayout();
			DefaultGraphAdapter o;
			DiagramLayoutBuilder    builder;
			builder = createLayouter(diagram);
			o = builder.buildDiagramFromElements(diagram.getContainers(),
					edgeList.toArray(new Port [edgeList.size()]), drawSettings);
			ContainerFitTool baseMenu = new ContainerFitTool();
			baseMenu.doLayout(location, o, diagram, false);
		}

		updateSwimlanes(diagram, false);
		return true;
	}

	/**
	 * Returns the index of the group containing the given element, or -1.
	 */
	private int indexOfGroup(Container2 [][] elements, Figure element) {
		// Linear search by identity; null groups give -1.
		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				Container2 []    elementsG = elements[i];

				for (Container2 elementG : elementsG) {
					if (elementG == element) {
						return i;
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Layout all elements on the canvas.
	 */
	protected boolean layoutAll(Point location, DrawSettings drawSettings,
			Diagram2 diagram) {
		try {
			diagram.prepareLayout();

			Container2[] elements = diagram.getContainers();
			Port [] edges = getEdges(diagram);
			// Edges are the union of connector figures and outgoing ports between container
			// figures. The HashSet drops a connector found by both lookups, and either lookup may
			// return null.
			Port [] edges2 =
				getEdgesBetween(getDiagramNodes(diagram));
			HashSet<Object> edgeSet = new HashSet<Object>();
			if (edges != null) {
				for (int i = 0; i < edges.length; i++) {
					edgeSet.add(edges[i]);
				}
			}
			if (edges2 != null) {
				for (int i = 0; i < edges2.length; i++) {
					edgeSet.add(edges2[i]);
				}
			}

			DiagramLayoutBuilder builder =
				createLayouter(diagram);
			DefaultGraphAdapter o =
				builder.buildDiagramFromElements(elements,
						edgeSet.toArray(new Port [edgeSet.size()]), drawSettings);
			return doLayout(location, o, diagram, false);
		} finally {
			updateSwimlanes(diagram, false);
		}
	}

	/**
	 * Reroute the links that are attached to other links.
	 */
	private void rerouteEdgeLinks(Point location, DrawSettings drawSettings,
			Diagram2 diagram, DefaultGraphAdapter o) {
		List<Port> links = new ArrayList<Port>();
		Port[] edges = diagram.getConnectors();

		for (int i = 0; i < edges.length; i++) {
			if ((edges[i].getTarget() instanceof Port) ||
					 (edges[i].getSource() instanceof Port)) {
				links.add(edges[i]);
			}
		}

		if (links.size() > 0) {
			updateSwimlanes(diagram, true);

			diagram.prepareLayout();

			for (Port link : links) {
				Point[] points = link.getPoints();

				if (link.getTarget() instanceof Port) {
					// An end attached to another connector is moved to the midpoint of that
					// connector's point list, so it follows the route just computed.
					points[points.length - 1] = LayoutGeometry.midpoint(((Port)link
							.getTarget()).getPoints());
				}

				if (link.getSource() instanceof Port) {
					Point p =
						LayoutGeometry.midpoint(((Port)link.getSource())
								.getPoints());
					points[0] = p;
				}
				link.setPoints(points);
			}
			// The fitting pass then runs on a model built only from these attached connectors.
			ConnectorDiagramBuilder builder =
				new ConnectorDiagramBuilder();
			o = builder.buildConnectorDiagram(drawSettings, diagram,
					links.toArray(new Port [links.size()]));
			ContainerFitTool baseMenu = new ContainerFitTool();
			baseMenu.doLayout(location, o, diagram, false);
		}
	}

	/**
	 * Returns an instance of a class that supports the building of the graph
	 * and the subsequent application of the layout to the graph.  Some
	 * diagram kinds use the EdgeRouter, all others the default builder.
	 */
	private DiagramLayoutBuilder createLayouter(Diagram2 diagram) {
		// EdgeRouter is returned only to a ContainerFitTool whose diagram concept is a swimlane
		// class diagram, an ORM diagram in mode 1, or a NamedGroup; any other combination gets the
		// default builder.
		if (this instanceof ContainerFitTool &&
			 (diagram.getConcept() instanceof ClassDiagram2)) {
			// Only for now handle Class Diagrams that are Swimlanes as special.
			if (((ClassDiagram2)diagram.getConcept()).isSwimlaneDiagram()) {
				return new EdgeRouter();
			}
		} else if (this instanceof ContainerFitTool &&
					(diagram.getConcept() instanceof ORMDiagramUI)) {
						if (((ORMDiagramUI)diagram.getConcept()).getMode() == 1) {
							return new EdgeRouter();
						}
		} else if (this instanceof ContainerFitTool &&
					((Object)diagram.getConcept() instanceof NamedGroup)) {
						return new EdgeRouter();
		}
		return new DiagramLayoutBuilder();
	}

	/**
	 * Collect the children of the parent specified.
	 */
	private Container2 [] collectChildren(Diagram2 diagram, Figure parent) {
		ArrayList<Container2> children = new ArrayList<Container2>();
		List<Container2> nodes = Arrays.asList(getDiagramNodes(diagram));
		Container2 [] elements = diagram.getContainers();

		for (int i = 0; i < elements.length; i++) {
			Container2 element = elements[i];

			// Keeps containers from getContainers that are not among the container figures and
			// whose getParent equals parent, with two null parents counting as equal.
			if (!nodes.contains(element) &&
					 (((getParent(element) == null) && (parent == null)) ||
					  ((getParent(element) != null) && (parent != null) &&
					   (getParent(element) == parent)))) {
				children.add(element);
			}
		}

		return children.toArray(new Container2 [children
				.size()]);
	}

	/**
	 * Groups the diagram nodes by their parent container.
	 */
	private Container2 [][] groupByParent(Diagram2 diagram) {
		// Returns null when the diagram has no containers. Group i holds the nodes whose getParent
		// is parents.get(i), deepest parent first; a null parent is added last when some nodes
		// have none.
		Container2 [] nodes = getDiagramNodes(diagram);

		if (nodes != null) {
			Vector<Object> parents = new Vector<Object>();
			int countNested = 0;

			// Collect parents.
			for (int i = nodes.length - 1; i >= 0; i--) {
				Figure fig = getParent(nodes[i]);
				if (fig instanceof Container2) {
					if (!parents.contains(fig)) 
						parents.add(fig);
					countNested++;
				}
			}
			if (countNested < nodes.length)
				parents.add(null);

			int countParents = parents.size();

			if (countParents > 0) {
				// The copy is sorted by depth and written back to parents, and that order is what
				// the groups follow.
				if (countParents > 0) {
					Container2 [] parentArray = new Container2 [countParents];
					parents.toArray(parentArray);
					// DepthComparator orders deepest first, and getDepth of the null parent is 0,
					// so that group sorts last. Arrays.sort on objects is stable, so equal depths
					// keep their collected order.
					Arrays.sort(parentArray, new DepthComparator(this));
					parents = new Vector<Object>(Arrays.asList(parentArray));
				}

				Vector<Object> [] groupedNodes = new Vector[countParents];

				for (int i = countParents - 1; i >= 0; i--) {
					groupedNodes[i] = new Vector<Object>();
				}

				for (int i = 0; i < countParents; i++) {
					Object parent = parents.get(i);
					groupedNodes[i] = new Vector<Object>();

					// A node whose getParent is a figure other than a Container2 matches neither a
					// recorded parent nor null, so it lands in no group.
					for (int j = nodes.length - 1; j >= 0; j--) {
						// Compares getParent, the same lookup used to collect the parents.
						if (getParent(nodes[j]) == parent) {
							groupedNodes[i].add(nodes[j]);
						}
					}
				}

				// Create the groups.
				Container2 [][] choices = new Container2 [countParents][];

				for (int i = 0; i < countParents; i++) {
					Vector<?> components = groupedNodes[i];

					choices[i] = new Container2 [components.size()];
					components.toArray(choices[i]);
				}
				return choices;
			}
		}
		return (Container2 [][])null;
	}

	/**
	 * Look up the parent of the container parameter.
	 */
	private Figure getParent(Container2 container) {
		// Swimlane parents count as no parent, so lane contents are laid out as top-level nodes. A
		// Qualifier inside container A, which is inside B, is grouped under B.
		Figure parent = container.getParentFigure();

		if (parent == null) {
			return null;
		} else if (parent.getTypeName().equals("HorizontalSwimlane")  ||
				    parent.getTypeName().equals("VerticalSwimlane") ||
				    parent.getTypeName().equals("ActivitySwimLane") ||
				    parent.getTypeName().equals("ActivitySwimlane2") ||
				    parent.getTypeName().equals("ActivitySwimlane2Compartment")) {
			// Swimlane is top-level.
			return null;
		} else if (container.getTypeName().equals("Qualifier")) {
			// The cast needs the Qualifier's parent to be a Container2; the grandparent is
			// returned as is, without the swimlane check above.
			return ((Container2)parent).getParentFigure();
		}
		return parent;
	}

	/**
	 * Expand the parent container of the elements and all its ancestors so
	 * that they enclose the given bounds with a margin.
	 */
	private void growContainers(Rectangle rect, Container2[] elements) {
		Container2 element = null;
		Container2 parent = null;

		if ((elements != null) && (elements.length > 0)) {
			// Only the first element's parent is looked up; the rest of the group is taken to
			// share it.
			element = elements[0];
		}

		if (element != null) {
			Figure p = getParent(element);

			if ((p != null) && (p instanceof Container2)) {
				parent = (Container2)p;
			}
		}

		// Each ancestor is enlarged to contain rect plus MARGIN on every side, clamped at 0 on the
		// left and top. For example, with rect (10,10,100,50) and parent (20,20,50,50), the union
		// is (10,10,100,60). The left and top margins push those edges to -5, which clamps to 0.
		// Width then grows by 15 and height by 5, giving (0,0,125,75).
		while (parent != null) {
			Rectangle bound = parent.getBounds();
			bound.add(rect);

			int shift = rect.x - bound.x;
			if (shift < MARGIN) {
				shift = MARGIN - shift;
				int x = bound.x - shift;
				int w = bound.width + shift;
				if (x < 0) {
					w += x;
					x = 0;
				}
				bound.setLocation(x, bound.y);
				bound.setSize(w, bound.height);
			}

			shift = rect.y - bound.y;
			if (shift < MARGIN) {
				shift = MARGIN - shift;
				int y = bound.y - shift;
				int h = bound.height + shift;
				if (y < 0) {
					h += y;
					y = 0;
				}
				bound.setLocation(bound.x, y);
				bound.setSize(bound.width, h);
			}

			int margin = (int)(bound.getMaxX() - rect.getMaxX());
			if (margin < MARGIN) {
				bound.setSize(bound.width + (MARGIN - margin),
						bound.height);
			}

			margin = (int)(bound.getMaxY() - rect.getMaxY());
			if (margin < MARGIN) {
				int h = bound.height + (MARGIN - margin);
				bound.setSize(bound.width, h);
			}

			// Lane containers re-run their own layout after resizing. The climb then continues
			// with the same rect, so each ancestor is grown around rect, not around the enlarged
			// child.
			parent.setBounds(bound);

			if (parent.getTypeName().equals("HorizontalSwimlane") ||
					 parent.getTypeName().equals("VerticalSwimlane") ||
					 parent.getTypeName().equals("ActivitySwimlane2")) {
				parent.updateLayout();
			}

			Figure p = getParent(parent);

			if ((p != null) && (p instanceof Container2)) {
				parent = (Container2)p;
			} else {
				parent = null;
			}
		}
	}

	/**
	 * Merge the bounds of the elements specified.
	 */
	private Rectangle unionBounds(Container2 [] elements) {
		if ((elements != null) && (elements.length > 0)) {
			Rectangle r = null;

			// Bounds of all figures other than CollaborationSwimLane are merged. With none left or
			// no elements, (0,30,0,0) is returned, which mnemonic '1' turns into the point (0,30).
			for (int i = elements.length - 1; i >= 0; i--) {
				if (!elements[i].getTypeName().equals("CollaborationSwimLane")) {
					if (r == null) {
						r = elements[i].getBounds();
					} else {
						r.add(elements[i].getBounds());
					}
				}
			}

			return (r == null) ? new Rectangle(0, 30, 0, 0) : r;
		}
		return new Rectangle(0, 30, 0, 0);
	}

	/**
	 * Determines the diagram nodes.
	 */
	private Container2 [] getDiagramNodes(Diagram2 diagram) {
		Figure   [] elements = diagram.getFigures();

		if (elements != null) {
			Vector<Object> edges = new Vector<Object>();

			// Returns Container2 figures in reverse figure order, or null when there are none or
			// getFigures returns null; groupByParent then returns null.
			for (int i = elements.length - 1; i >= 0; i--) {
				if (elements[i] instanceof Container2) {
					edges.add(elements[i]);
				}
			}

			if (edges.size() > 0) {
				return edges.toArray(new Container2 [edges
						.size()]);
			}
		}
		return null;
	}

	/**
	 * Collects each outgoing port whose target is one of the elements, compared by identity; a set
	 * avoids duplicates, and an empty result is returned as null.
	 */
	private Port [] getEdgesBetween(Container2 [] elements) {
		HashSet<Object> edges = new HashSet<Object>();

		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				Container2 sourceEdge = elements[i];
				Port [] outEdges = sourceEdge.getOutgoingPorts();

				for (int j = 0; j < outEdges.length; j++) {
					Port edge = outEdges[j];

					for (int k = 0; k < elements.length; k++) {
						if (elements[k] == edge.getTarget()) {
							edges.add(edge);
							break;
						}
					}
				}
			}
		}

		if (edges.size() > 0) {
			return edges
					.toArray(new Port [edges.size()]);
		}
		return null;
	}

	/**
	 * Determine the edges belonging to the diagram pane.
	 */
	protected Port [] getEdges(Diagram2 diagram) {
		Figure   [] elements = diagram.getFigures();

		if (elements != null) {
			Vector<Object> edges = new Vector<Object>();

			// Returns connector figures in reverse order, or null when there are none.
			for (int i = elements.length - 1; i >= 0; i--) {
				if (elements[i] instanceof Port) {
					edges.add(elements[i]);
				}
			}

			if (edges.size() > 0) {
				return edges.toArray(new Port [edges.size()]);
			}
		}
		return null;
	}

	/**
	 * Return the containment depth of the container in the parent hierarchy.
	 */
	private int getDepth(Container2 container) {
		// Counts the container itself and each Container2 ancestor, so a top-level container gives
		// 1 and null gives 0. Raw parent figures are used here, unlike getParent, so swimlanes add
		// to the depth.
		int       depth = 0;
		Container2  element = container;

		while (element != null) {
			depth++;

			Figure parent = element.getParentFigure();

			if (parent instanceof Container2) {
				element = (Container2)parent;
			} else {
				element = null;
			}
		}

		return depth;
	}
	
	public void setTemplate(LayoutParams settings) {
		this.settings = settings;
	}

	public void setFlag(boolean c) {
		this.compact = c;		
	}

	public boolean getCompact() {		
		return this.compact;
	}

	/**
	 * Package-level bridge that lets DepthComparator call the private getDepth.
	 */
	static int depthOf(DiagramLayoutTool tool, Container2 container) {
		return tool.getDepth(container);
	}

}
