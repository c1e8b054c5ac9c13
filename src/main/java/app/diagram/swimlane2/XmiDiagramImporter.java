/*
 * Imports a diagram from XMI graph elements on top of ActivationPlacer. It reads the diagram type
 * from the semantic model's typeInfo and hands on as children only the graph nodes and edges that
 * carry a semantic id. A flag fixed at construction selects a legacy path, which sets layer 1,
 * forces activations, turns on auto layout, realigns sequence elements, attaches the diagram to
 * the model named by a namespace property and then runs the superclass afterImport. Otherwise,
 * each OperationNode moves 40 units down. Both paths then apply any zoom attribute and shift
 * everything out of negative coordinates.
 */
package app.diagram.swimlane2;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.model.Interaction;
import app.model.ModelElement3;
import app.diagram.ComponentDescriptor;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.shapes.ActionWidget;
import app.shapes.ActivationView;
import app.shapes.CompartmentNode;
import app.shapes.OperationNode;
import app.diagram.sequence.ActivationPlacer;
import app.xmi.UmlSemanticNames;
import app.xml.XmlElement;

public class XmiDiagramImporter extends ActivationPlacer implements UmlSemanticNames {
	
	/**
	 * Fixed at construction; selects the legacy branch in shouldSetLayer, shouldCreateActivation
	 * and afterImport.
	 */
	private final boolean legacyLayout;

	public XmiDiagramImporter(boolean legacyLayout) {
		this.legacyLayout = legacyLayout;
	}

	/**
	 * Reads typeInfo, or lowercase typeinfo, from the first SimpleSemanticModelElement under the
	 * first semanticModel child, and returns null if any level is missing. Sequence and
	 * collaboration names are mapped to InteractionDiagram and CommunicationDiagram.
	 */
	@Override
	protected String getElementType(XmlElement value) {
		//<UML:GraphElement.semanticModel>
		//	<UML:SimpleSemanticModelElement typeInfo='CollaborationDiagram'/>
		//</UML:GraphElement.semanticModel>
		String typeInfo = null;
		XmlElement child = value.getChild("UML:GraphElement.semanticModel", 0);
		if (child != null) {
			child = child.getChild("UML:SimpleSemanticModelElement", 0);
			if (child != null) {
				typeInfo = child.getAttribute("typeInfo", null);
				if (typeInfo == null) {
					typeInfo = child.getAttribute("typeinfo", null);
				}
				if (typeInfo != null) {
					// Spaces go before the mapping, so 'Sequence Diagram' becomes
					// 'SequenceDiagram' and then 'InteractionDiagram'.
					typeInfo = typeInfo.replaceAll(" ", "");
				}
				if (typeInfo != null) {
					if ("SequenceDiagram".equals(typeInfo)) {
						typeInfo = "InteractionDiagram";
					} else if ("CollaborationDiagram".equals(typeInfo)) {
						typeInfo = "CommunicationDiagram";
					}
				}
			}
		}
		return typeInfo;
	}

	/**
	 * Returns null, not an empty array, when no node or edge qualifies.
	 */
	@Override
	protected XmlElement[] getChildNodes(XmlElement element) {
		Collection result = new ArrayList();
		collectDiagramElements(element, result);
		int n = result.size();
		XmlElement[] children = null;
		if (n > 0) {
			children = new XmlElement[n];
			result.toArray(children);
		}
		return children;
	}

	/**
	 * Looks only at the direct children of the first GraphElement.contained element; deeper levels
	 * are not visited. Nodes and edges whose semantic id is null or empty are skipped.
	 */
	private void collectDiagramElements(XmlElement element, Collection v) {
		XmlElement child = element.getChild("UML:GraphElement.contained", 0);
		if (child != null) {
			for (Iterator i = child.getChildren(); i.hasNext();) {
				child = (XmlElement)i.next();
				String t = child.getTagName();
				if ("UML:GraphNode".equals(t) ||
					"UML:GraphEdge".equals(t)) {
					String semanticElementId = DiagramNodeBase.getSemanticId(child);
					if (semanticElementId != null && semanticElementId.length() > 0) {
						v.add(child);
					}
				}
			}
		}
	}

	/**
	 * The layer is set only when the superclass produced a diagram and shouldSetLayer agrees.
	 */
	@Override
	protected Diagram2 createDiagram(XmlElement diagramElement, DiagramContext context) {
		Diagram2 diagram = super.createDiagram(diagramElement, context);
		if (diagram != null) {
			if (shouldSetLayer()) {
				diagram.setLayer(1);
			}
		}
		return diagram;
	}

	/** Whether an imported diagram opens on its first layer: in the legacy layout. */
	protected boolean shouldSetLayer() {
		return legacyLayout;
	}

	/**
	 * Legacy layout always creates activations; otherwise ActivationPlacer decides.
	 */
	@Override
	protected boolean shouldCreateActivation() {
		if (legacyLayout) {
			return true;
		}
		return super.shouldCreateActivation();
	}

	/**
	 * Reads getDiagram and getSourceNode, so it must run after the diagram has been created from
	 * its source element.
	 */
	@Override
	public void afterImport(DiagramContext context) {
		Diagram2 diagram = getDiagram();
		if (legacyLayout) {
			// The legacy realignment and model lookup need a ComponentDescriptor; other diagrams
			// skip to super.afterImport.
			if (diagram instanceof ComponentDescriptor) {
				((ComponentDescriptor)diagram).setAutoLayout(true);
				alignSequenceElements(diagram);
				XmlElement diagramElement = getSourceNode();
				// resolving interaction
				// <UML:DiagramElement.property>
				//	 <UML:Property key="netbeans-diagram-namespace" value="#AX1K9YzuLrYlvJmx4op"/>
				XmlElement property = diagramElement.getChild("UML:DiagramElement.property", 0);
				if (property != null) {
					for (Iterator iter = property.getChildrenNamed("UML:Property"); iter.hasNext();) {
						property = (XmlElement)iter.next();
						if ("netbeans-diagram-namespace".equals(property.getAttribute("key", null))) {
							String value = property.getAttribute("value", null);
							if (value != null) {
								ModelElement3 me = context.findModel(value);
								if (me != null) {
									if (me instanceof Interaction) {
										((ComponentDescriptor)diagram).setModel(me);
									} else {
										me.addSubDiagram(diagram);
									}
								}
							}
						}
					}
				}
			}
			// The superclass afterImport runs only in legacy layout.
			super.afterImport(context);
		}
		if (diagram != null) {
			// A zoom value that fails to parse is ignored and the zoom stays unchanged.
			String attribute = getSourceNode().getAttribute("zoom", null);
			if (attribute != null) {
				try {
					diagram.setZoom(Float.parseFloat(attribute));
				} catch (Exception e) {}
			}
			// Only the non-legacy path moves OperationNodes returned by getNodes 40 units down.
			if (!legacyLayout && diagram instanceof ComponentDescriptor) {
				// move operation nodes down
				DiagramNode[] children = diagram.getNodes();
				for (int i = 0, n = (children == null) ? 0 : children.length; i < n; i++) {
					DiagramNode child = children[i];
					if (child instanceof OperationNode) {
						child.setY(child.getY() + 40);
					}
				}
			}
			
			// shift to upper left corner
			Collection result = new ArrayList();
			// collectAll flattens top-level and contained elements so the shift reaches every
			// level.
			collectAll(java.util.Arrays.asList(diagram.getElements()).iterator(), result);
			DiagramElement[] descriptors = new DiagramElement[result.size()];
			result.toArray(descriptors);
			// The minimum starts at 0, so only negative node positions or connector points cause a
			// shift.
			int x = 0;
			int y = 0;
			for (int i = 0, n = (descriptors == null) ? 0 : descriptors.length; i < n; i++) {
				DiagramElement child = descriptors[i];
				if (child instanceof DiagramNode) {
					DiagramNode node = (DiagramNode)child;
					x = Math.min(x, node.getX());
					y = Math.min(y, node.getY());
				} else {
					// Every element that is not a DiagramNode is cast to Connector, and its bend
					// points count toward the minimum.
					Connector conn = (Connector)child;
					Point[] points = conn.getPoints();
					for (int j = 0, m = (points == null) ? 0 : points.length; j < m; j++) {
						x = Math.min(x, points[j].x);
						y = Math.min(y, points[j].y);
					}
				}
			}
			// A 10-unit margin is added on each axis that shifts. Example: minimum x -30 and y 0
			// gives x = -40, so every x grows by 40 and the leftmost item ends at 10, while y is
			// untouched.
			if (x != 0 || y != 0) {
				if (x != 0) {
					x -= 10;
				}
				if (y != 0) {
					y -= 10;
				}
				for (int i = 0, n = (descriptors == null) ? 0 : descriptors.length; i < n; i++) {
					DiagramElement child = descriptors[i];
					if (child instanceof DiagramNode) {
						child.setX(child.getX() - x);
						child.setY(child.getY() - y);
					} else {
						Connector conn = (Connector)child;
						conn.setBounds(
							conn.getX() - x,
							conn.getY() - y,
							conn.getWidth(),
							conn.getHeight()
						);
						// Points are read before clearPoints and re-added moved by the same offset
						// as the bounds.
						Point[] points = conn.getPoints();
						int m = (points == null) ? 0 : points.length;
						conn.clearPoints();
						for (int j = 0; j < m; j++) {
							Point pp = points[j];
							conn.addPoint(new Point(
								pp.x - x,
								pp.y - y
							));
						}
					}
				}
			}
		}
	}

	/**
	 * Used only on the legacy path. It moves everything so the topmost ActionWidget sits at y 40,
	 * then resizes the compartments of each OperationNode to fill it.
	 */
	private void alignSequenceElements(Diagram2 diagram) {
		Collection result = new ArrayList();
		collectAll(java.util.Arrays.asList(diagram.getElements()).iterator(), result);
		DiagramElement[] descriptors = new DiagramElement[result.size()];
		result.toArray(descriptors);
		// With no action widgets y stays at Integer.MAX_VALUE and nothing changes; dy == 40
		// means the top is already at 0 and nothing changes.
		int y = Integer.MAX_VALUE;
		// find top element
		for (int i = 0, n = (descriptors == null) ? 0 : descriptors.length; i < n; i++) {
			DiagramElement child = descriptors[i];
			if (child instanceof ActionWidget) {
				y = Math.min(y, ((ActionWidget)child).getY());
			}
		}
		// Example: the top widget is at y 100, so dy = -60. Nodes and connector bounds move up 60,
		// putting the widget at 40. Activations and connector points move up 100.
		int dy_ = 40 - y;
		int dy = dy_;
		if (dy != 40 && y != Integer.MAX_VALUE) {
			Collection compartmentHolders = new ArrayList();
			for (int i = 0, n = (descriptors == null) ? 0 : descriptors.length; i < n; i++) {
				DiagramElement child = descriptors[i];
				// Activations shift by -y, which is 40 less than other nodes move.
				if (child instanceof ActivationView) {
					child.setX(child.getX());
					child.setY(child.getY() - y);
				} else if (child instanceof DiagramNode) {
					child.setX(child.getX());
					child.setY(child.getY() + dy);
					// A compartment whose y equals its parent's current y is pushed 17 down.
					if (child instanceof CompartmentNode) {
						CompartmentNode modifiedNode = (CompartmentNode)child;
						if (modifiedNode.getParent() != null && modifiedNode.getY() == modifiedNode.getParent().getY()) {
							modifiedNode.setY(modifiedNode.getY() + 17);
						}
					} else if (child instanceof OperationNode) {
						// OperationNodes are kept for the compartment height pass below.
						compartmentHolders.add(child);
					}
				} else {
					// The bounds move by dy, but the bend points move by -y, like activations.
					Connector connector = (Connector)child;
					connector.setBounds(
						connector.getX(),
						connector.getY() + dy,
						connector.getWidth(),
						connector.getHeight()
					);
					Point[] points = connector.getPoints();
					int m = (points == null) ? 0 : points.length;
					connector.clearPoints();
					for (int j = 0; j < m; j++) {
						Point pp = points[j];
						connector.addPoint(new Point(
							pp.x,
							pp.y - y
						));
					}
				}
			}
			OperationNode[] operations = new OperationNode[compartmentHolders.size()];
			compartmentHolders.toArray(operations);
			for (int itemCount = 0, i = (operations == null) ? 0 : operations.length; itemCount < i; itemCount++) {
				OperationNode operation = operations[itemCount];
				Collection compartmentColl = new ArrayList();
				DiagramNode[] roles = operation.getChildren();
				int n = (roles == null) ? 0 : roles.length;
				int itemIndex = -1;
				// Collects the CompartmentNode children of this operation; their order is fixed by
				// the sort below.
				for (int j = n - 1; j >= 0; j--) {
					if (roles[j] instanceof CompartmentNode) {
						compartmentColl.add(roles[j]);
					}
				}
				CompartmentNode[] compartments = new CompartmentNode[compartmentColl.size()];
				compartmentColl.toArray(compartments);
				if (compartments.length > 1) {
					// Sorted by ascending y, so each compartment can extend to the top of the next
					// one.
					Arrays.sort(compartments, new YOrderComparator());
				}
				n = compartments.length;
				for (int j = 0; j < n - 1; j++) {
					// Example: compartments at y 60 and 100 in an operation at y 50 with height
					// 120 get heights 40 and 50 + 120 - 100 = 70.
					compartments[j].setHeight(compartments[j + 1].getY() - compartments[j].getY());
				}
				if (n > 0) {
					compartments[n - 1].setHeight(operation.getY() + operation.getHeight() - compartments[n - 1].getY());
				}
			}
		}
	}

	/**
	 * Depth-first flattening of elements and their contained elements. The contains check drops
	 * duplicates and keeps an element already added from being walked again; it costs a linear
	 * search per element. A null iterator ends the recursion.
	 */
	private void collectAll(Iterator i, Collection result) {
		if (i != null) {
			for (; i.hasNext();) {
				DiagramElement element = (DiagramElement)i.next();
				if (!result.contains(element)) {
					result.add(element);
					collectAll(element.getContainedElements(), result);
				}
			}
		}
	}

}
