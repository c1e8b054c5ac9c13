/*
 * Builds one diagram element from a BPMN DI shape or edge node in three calls. init stores the
 * element id, the XML node and the converter. create resolves the model element and a shape type,
 * gets the diagram element from the importer, and copies bounds, waypoints, label bounds and flags
 * onto it. link, called afterwards, attaches the element to a containing shape and resolves
 * connector source and target, or, when create returned no element, reorders participants on a
 * choreography activity for a participant band node. Anchor placement and message envelope
 * creation are queued as steps on the importer's import log instead of running at once.
 */
package app.bpmn.shapes;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.bpmn.importing.DiagramConstants;
import app.bpmn.importing.BpmnNamespaces;
import app.diagram.props.DiagramExtensionCodec;
import app.report.DiagramProblem;
import app2.bpmn.ChoreographyElement;
import app.model.MessageFlow;
import app.model.ConceptTypeRegistry;
import app.model.ContainerElement;
import app.model.Activity;
import app.model.ValueSpecification;
import app.model.ElementList;
import app.model.ModelParent;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.layout.AnchorPlacement;
import app.diagram.EdgeGeometry;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import v.diagram.BpMessageFlowConnector;
import app.connector.BpSequenceFlowConnector;
import app.shapes.CollapsibleShape;
import app.shapes.HostedShape;
import app.shapes.ChoreographyActivityShape;
import app.shapes.GatewayShape;
import app.shapes.DataObjectShape;
import app.shapes.CallActivityShape;
import v.shape.EventShape;
import app.shapes.ActivityFigure;
import app.shapes.SubProcessShape;
import app.shapes.LaneShape;
import app.shape.PoolElement;
import app.shapes.LabelShape;
import app.shape.TextLabel;
import app.shape.DocumentProperty;
import app.shapes.DocumentShape;
import bpmn.convert.FlowEndpoints;
import app.xml.XmlElement;

/**
 * A shape builder is responsible for instantiating a concrete <code>Shape</code>
 * subclass based on information read from a shape definition in a <code>Document</code>.
 */

public
class BpmnShapeFactory extends BpmnNamespaces
{
	/**
	 * Used as the diagram element id, as the key for extension data in the process node, and as
	 * the id prefix of a message envelope.
	 */
	private String elementId;

	/**
	 * The representation of the diagram element in the document.
	 */
	private XmlElement bpmnNode;

	/**
	 * The document context passed when the factory was initialized.
	 */
	private ProcessConverter context;

	/**
	 * If this builder managed to create the element successfully, this field
	 * will hold the reference to that element.
	 */
	private DiagramElement createdElement;

	/**
	 * Returns the element that was created as a result from applying this
	 * builder.
	 *<p>This method may also return null if this builder was not 'applied'
	 * successfully.
	 */

	public
	DiagramElement getCreatedElement ()
	{
		return this.createdElement;
	}

	/**
	 * Returns the context assigned to this builder on initialization.
	 */

	public
	ProcessConverter getContext ()
	{
		return this.context;
	}

	/**
	 * Assigns the factory's parameters.
	 * 
	 * <p>The parameters are used to access data associated with a shape
	 * required for its creation.
	 * 
	 * @param elementId The ID of the diagram element.
	 * @param bpmnNode The XML tree that represents the DI information
	 *  of the shape.
	 * @param context The document context.
	 * @param importer The importer.
	 */

	public
	void
	init
	(	String elementId,
		XmlElement bpmnNode,
		ProcessConverter context,
		BpmnImporter importer
	)	{
		// create and link read these fields, so init must run first; the importer argument is not
		// stored and is passed again to those calls.
		this.elementId = elementId;
		this.bpmnNode = bpmnNode;
		this.context = context;
	}

	/**
	 * Importer hook; this factory needs no additional work here.
	 */

	public
	void afterCreate
	(	ProcessConverter doc,
		BpmnImporter importer
	)	{
	}

	/**
	 * Instantiates a shape if possible.
	 *
	 * @param doc The document containing the diagram.
	 * @param importer The importer that resolves model and diagram elements.
	 * @return null if a shape has not been successfully created, a reference
	 *  to the shape otherwise.
	 */

	public
	DiagramElement create
	(	ProcessConverter doc,
		BpmnImporter importer
	)	{
		XmlElement bpmnNode = this.bpmnNode;
		String elementId= this.elementId;

		// The diagram name is only looked up when the converter has a process node; otherwise null
		// is passed to getOrCreateEdge.
		String diagramName = null;
		if (doc.getProcessNode() != null) {
			diagramName = DiagramExtensionCodec.getVpIdOfElement(doc.getProcessNode(), elementId);
		}

		Diagram2 diagram = doc.getDiagram ();

		String elementType = null;
		ModelElement3 conceptPeer = null;

		// In extended format the shape type comes from the process node's extension data and takes
		// precedence over the type derived from the model element below.
		if (importer.isExtendedFormat()) {
			elementType = DiagramExtensionCodec.getShapeType(doc.getProcessNode(), elementId);
		}

		// A missing bpmnElement attribute leaves conceptPeer null, but a reference naming no known
		// model element reports a DiagramProblem and yields no element.
		String elementRef = bpmnNode.getAttribute("bpmnElement", null);
		if (elementRef != null) {
			conceptPeer = importer.findModelElement(elementRef);
			if (conceptPeer == null) {
				importer.addMessage
				(	new DiagramProblem
					(	diagram,
						conceptPeer,
						importer.getProject().getProjectPath(),
						elementRef,
						2,
						"Failed to create the diagram element.",
						bpmnNode
					)
				);

				return null;
			}

			// Registers this factory with the model builder matched to the reference, when the
			// importer finds one.
			AbstractModelBuilder builder = importer.prefixFromAttribute(elementRef);
			if (builder != null) {
				builder.addHandler(this);
			}
		}

		// resolve a visual representation.
		if (elementType == null && conceptPeer != null) {
			String type = conceptPeer.getModelType();
			elementType = chooseElementType(type, diagram);
		}

		// Reached when neither the extension nor the model type gives a shape type, for example a
		// node without bpmnElement outside extended format.
		if (elementType == null) {
			importer.addMessage
			(	new DiagramProblem
				(	diagram,
					conceptPeer,
					importer.getProject().getProjectPath(),
					elementRef,
					2,
					"Failed to create the diagram element.",
					bpmnNode
				)
			);

			return null;
		}

		// A pool node carrying a participantBandKind gets no element here, so createdElement stays
		// null and link handles it as a participant band of a choreography activity.
		if ("BPPool".equals(elementType)) {
			String bandKind = bpmnNode.getAttribute("participantBandKind", null);
			if (bandKind != null && bandKind.length() > 0) {
				return null;
			}
		}

		Object container = null;

		// The importer returns an existing element for this id or makes one of the chosen type;
		// after this point create has no early return and ends by returning this element.
		DiagramElement element = importer.getOrCreateEdge(elementId, elementType, diagram, diagramName);
		element.setModelElement(conceptPeer);

		// link reads this field, which is only set once an element was obtained.
		this.createdElement = element;

		// the anchor placement is deferred to a later import step.

		AnchorPlacement command = AnchorPlacement.create(element, importer.containsEdge(element));
		if (command != null) {
			importer.getImportLog().addStep(new ShapeCommandListener(this, command));
		}


		if (element instanceof DiagramNode) {
			DiagramNode node = (DiagramNode) element;

			// Only nodes take DI bounds; readInt truncates the float values and gives 0 for a
			// missing attribute.
			XmlElement bounds = bpmnNode.getChild(DiagramConstants.diagramElementNames.bounds, 0);
			if (bounds != null) {

				node.setX(readInt(bounds, "x"));
				node.setY(readInt(bounds, "y"));

				node.setWidth(readInt(bounds, "width"));
				node.setHeight(readInt(bounds, "height"));
			}
		}
		else if (element instanceof Connector) {
			Connector connector = (Connector) element;

			// Outside extended format, a connector for which the importer reports containsEdge
			// gets routing type 4.
			if (! importer.isExtendedFormat()) {
				if (importer.containsEdge(connector)) {
					connector.setRoutingType(4);
				}
			}

			Iterator<XmlElement> points = bpmnNode.getChildren (DiagramConstants.diagramElementNames.waypoint);
			if (points.hasNext ()) {
				// Existing points are dropped only when the DI lists at least one waypoint, so a
				// connector without waypoints keeps its points.
				connector.clearPoints ();

				// stays non-zero only while every waypoint is at the origin
				int noPoints = 1;
				while (points.hasNext()) {
					XmlElement node = points.next ();

					Point point
					=	new Point
						(	readInt(node, "x"),
							readInt(node, "y")
						);

					// Example: waypoints (0,0) and (0,0) keep noPoints at 1, so the points are
					// cleared and the connector is auto-placed; (0,0) and (10,5) drop it to 0 and
					// both points stay.
					noPoints = noPoints & (point.x == 0 && point.y == 0? 1 : 0);
					connector.addPoint (point);
				}

				if (noPoints != 0) {
					connector.clearPoints();
					connector.setAutoPlaced(true);
				}
			}
		}

		boolean labelBoundsRead = false;
		Rectangle containerRectangle = null;
		// Label bounds are read only for these element kinds; containerRectangle keeps them for
		// the message envelope, and labelBoundsRead records whether the element's geometry took
		// them.
		if
		(	element instanceof PoolElement ||
			element instanceof SubProcessShape ||
			element instanceof EventShape ||
			element instanceof ActivityFigure ||
			element instanceof DataObjectShape ||
			element instanceof GatewayShape ||
			element instanceof CallActivityShape ||
			element instanceof BpSequenceFlowConnector ||
			element instanceof BpMessageFlowConnector
		)
		{	XmlElement bounds = bpmnNode.getChild(DiagramConstants.diagramElementNames.bpmnLabel, 0);
			if (bounds != null) {
				bounds = bounds.getChild(DiagramConstants.diagramElementNames.bounds, 0);
				if (bounds != null) {
					int x = readInt(bounds, "x");
					int y = readInt(bounds, "y");
					int w = readInt(bounds, "width");
					int h = readInt(bounds, "height");

					// Kept even when the element has no geometry, so the envelope can still be
					// placed relative to the label.
					containerRectangle = new Rectangle(x, y, w, h);

					EdgeGeometry geometry = element.getGeometry();
					if (geometry != null) {
						geometry.setX( readInt(bounds, "x"));
						geometry.setY( readInt(bounds, "y"));
						geometry.setWidth( readInt(bounds, "width"));
						geometry.setHeight(readInt(bounds, "height"));
						labelBoundsRead = true;
					}
				}
			}
		}

		if (element instanceof LaneShape) {
			LaneShape se = (LaneShape) element;

			// A missing isHorizontal counts as true and gives orientation 0; false gives 1.
			if (bpmnNode.getBooleanAttribute("isHorizontal", true)) {
				se.setOrientation (0);
			}
			else {
				se.setOrientation (1);
			}
		}

		// Only the first matching branch of these three runs, in this order; in each, a missing
		// isExpanded attribute keeps the element's current expanded state.
		if (element instanceof LabelShape) {
			LabelShape gateway = (LabelShape) element;

			boolean markers
			=	bpmnNode.getBooleanAttribute("isExpanded", gateway.isExpanded());
			gateway.setExpanded(markers);

			if (! importer.isExtendedFormat()) {
				// Outside extended format, an expanded activity gets an embedded sub process
				// element with id elementRef plus _embedded, built with the activity's
				// subProcessType property; elementRef is non-null here because conceptPeer is only
				// set from it.
				if ((gateway.isExpanded()) && (conceptPeer instanceof Activity)) {
					Activity subProcess = (Activity) conceptPeer;
					subProcess.setEmbeddedElement
					(	importer.getOrCreateElement
						(	elementRef + "_embedded","BPEmbeddedSubProcess",
							null, null,
							subProcess.getModelPropertyByName("subProcessType"),
							null
						)
					);
				}
			}
		}
		else if (element instanceof ChoreographyActivityShape) {
			ChoreographyActivityShape choreographyActivity = (ChoreographyActivityShape) element;

			boolean markers
			=	bpmnNode.getBooleanAttribute("isExpanded", choreographyActivity.isExpanded());
			choreographyActivity.setExpanded(markers);
		}
		else if (element instanceof CollapsibleShape) {
			CollapsibleShape castable = (CollapsibleShape) element;

			boolean markers
			=	bpmnNode.getBooleanAttribute("isExpanded", castable.isExpanded());
			castable.setExpanded(markers);
		}

		// this element must be a connector
		if (element instanceof BpMessageFlowConnector) {
			BpMessageFlowConnector messageFlow = (BpMessageFlowConnector) element;

			// initiating sets visibility 2 and, outside extended format, queues a
			// MessageEnvelopeCreator with the label rectangle; non_initiating sets 0; a missing or
			// other value leaves visibility as it is.
			String value = bpmnNode.getAttribute("messageVisibleKind", null);
			if ("initiating".equals(value)) {
				messageFlow.setMessageVisibility(2);

				if (! importer.isExtendedFormat()) {
					MessageEnvelopeCreator creator
					= new MessageEnvelopeCreator
						(	elementId, messageFlow, containerRectangle, bpmnNode
						);

					importer.getImportLog().addStep(creator);
				}
			}
			else if ("non_initiating".equals(value)) {
				messageFlow.setMessageVisibility (0);
			}
		}

		// Outside extended format, elements without label bounds are auto-sized; with label
		// bounds, a label that is empty or has no space, such as Approve, stays on one line, while
		// Approve order is wrapped.
		if (! importer.isExtendedFormat()) {
			if (! labelBoundsRead) {
				element.setAutoSize(true);
			}
			else{
				String label = element.getText();
				if (label == null || label.length() == 0 || ! label.contains(" ")) {
					element.setSingleLine(true);
				}
				else {
					element.setWrapped(true);
				}
			}

			if (element instanceof LaneShape) {
				((LaneShape) element).setFixedSize (true);
			}
		}

		if (importer.isExtendedFormat()) {
			// document properties are read from the diagram element's extension.

			XmlElement root = doc.getProcessNode();

			if (element instanceof DocumentShape) {
				DocumentShape shape = (DocumentShape) element;
				XmlElement extension
				= DiagramExtensionCodec.findDiagramElementExtension(root, elementId);

				if (extension != null) {
					// Existing properties are indexed by id so an item with a matching Id updates
					// that property in place; an item with no Id or an unknown Id adds a new
					// property.
					Map<String, DocumentProperty> oldProperties = new HashMap<String, DocumentProperty>();

					DocumentProperty[] properties = shape.getProperties();
					if (properties != null) {
						for (DocumentProperty p : properties) {
							oldProperties.put(p.getId(), p);
						}
					}

					XmlElement e = extension.getChild("DiagramInfoItems", 0);
					if (e != null) {
						Iterator<XmlElement> items = e.getChildren("DiagramInfoItem");

						while (items.hasNext()) {
							// e is reused for each item after it served to fetch the
							// DiagramInfoItems container.
							e = items.next();

							String id = e.getAttribute("Id", null);
							String name = e.getAttribute("Name", null);
							String value = e.getAttribute("Value", null);

							DocumentProperty property = null;
							if (id != null) {
								property = oldProperties.get(id);
							}

							// if no property exists, create a new one
							if (property == null) {
								property = new DocumentProperty(shape);
								shape.addProperty(property, false);
							}

							// modify the property
							property.setName(name);
							property.setValue(value);
						}
					}
				}
			}

			// markConverted is only called when importConnector returns true.
			if (importer.importConnector(element, elementId, root)) {
				doc.markConverted();
			}
		}

		// A connector still sized 0 by 0 gets a box around its waypoints padded by 50 on every
		// side; example: points (10,20) and (110,60) give x -40, y -30, width 200, height 140.
		if (element instanceof Connector &&
			element.getWidth() == 0 &&
			element.getHeight() == 0)
		{	Connector edgeElement = (Connector) element;
			Point[] points = edgeElement.getPoints();

			// derive the bounding rectangle of the edge from its waypoints,
			// with a margin around them.

			if (points != null && points.length > 0) {
				int x = points[0].x;
				int y = points[0].y;
				int r = points[0].x;
				int b = points[0].y;

				for (Point point : points) {
					x = Math.min(x, point.x);
					y = Math.min(y, point.y);
					r = Math.max(r, point.x);
					b = Math.max(b, point.y);
				}

				element.setX(x - 50);
				element.setY(y - 50);
				element.setWidth ((r - x) + 100);
				element.setHeight((b - y) + 100);
			}
		}

		return element;
	}

	/**
	 * Last call for the factory to update its shape: resolves participant
	 * bands, containment and connector ends.
	 * @param doc The document from which the shape is imported.
	 * @param importer The importer that resolves model and diagram elements.
	 */

	public
	void link
	(	ProcessConverter doc,
		BpmnImporter importer
	)	{
		// When create returned no element, the node may be a participant band, handled in the
		// block below.
		DiagramElement element = this.createdElement;
		XmlElement bpmnNode = this.bpmnNode;

		if (element == null) {
			// in BP, choreography activities are represented by a single
			// activity. Therefore, additional shapes are used to emulate
			// initiating and non-initiating participants.

			String activityId = bpmnNode.getAttribute("choreographyActivityShape", null);
			String bandKind = bpmnNode.getAttribute("participantBandKind", null);

			// Six band kinds are recognised; the activity is found by the
			// choreographyActivityShape id and must be a ChoreographyActivityShape, and the band's
			// bpmnElement must name a known participant.
			if (activityId != null && bandKind != null && (
				"top_initiating".equals(bandKind) ||
				"middle_initiating".equals(bandKind) ||
				"bottom_initiating".equals(bandKind) ||
				"top_non_initiating".equals(bandKind) ||
				"middle_non_initiating".equals(bandKind) ||
				"bottom_non_initiating".equals(bandKind)
			))
			{	DiagramElement edge = importer.findEdge(doc.getDiagram(), activityId);
				if (edge instanceof ChoreographyActivityShape) {
					String target = bpmnNode.getAttribute("bpmnElement", null);
					ModelElement3 participant = null;
					if (target != null) {
						participant = importer.findModelElement(target);
					}

					if (participant != null) {
						String participantId = participant.getId();

						ChoreographyActivityShape choreographyActivity = (ChoreographyActivityShape) edge;

						// Top participant ids form the initiating list and bottom ids the
						// non-initiating list; both lists are edited and written back.
						ArrayList<String> initiatingParticipants = new ArrayList<String>();
						ArrayList<String> nonInitiatingParticipants = new ArrayList<String>();

						String[] arr;

						arr = choreographyActivity.getTopParticipantIds();
						if (arr != null) {
							for (String s : arr) {
								initiatingParticipants.add(s);
							}
						}

						arr = choreographyActivity.getBottomParticipantIds();
						if (arr != null) {
							for (String s : arr) {
								nonInitiatingParticipants.add(s);
							}
						}

						// A top band removes the participant from the bottom list and moves or
						// inserts it at the front of the top list; example: top [a,b] with a band
						// for b gives [b,a].
						if ("top_initiating".equals(bandKind) ||
							"top_non_initiating".equals(bandKind))
						{	if (nonInitiatingParticipants.contains(participantId)) {
								nonInitiatingParticipants.remove(participantId);
							}

							int pos = initiatingParticipants.indexOf(participantId);

							if (pos != 0) {
								if (pos != -1) {
									initiatingParticipants.remove(participantId);
								}

								initiatingParticipants.add(0, participantId);
							}
						}
						else if
						(	"bottom_initiating".equals(bandKind) ||
							"bottom_non_initiating".equals(bandKind)
						)
						{	if (initiatingParticipants.contains(participantId)) {
								// A bottom band removes the participant from the top list and
								// moves or appends it to the end of the bottom list; example:
								// bottom [c,d] with a band for c gives [d,c].
								initiatingParticipants.remove(participantId);
							}

							int pos = nonInitiatingParticipants.indexOf(participantId);

							if (pos == -1) {
								nonInitiatingParticipants.add(nonInitiatingParticipants.size(), participantId);
							}
							else if (pos != nonInitiatingParticipants.size() - 1) {
								nonInitiatingParticipants.remove(participantId);
								nonInitiatingParticipants.add(nonInitiatingParticipants.size(), participantId);
							}
						}
						else {
							// A middle band also targets the bottom list: a new participant goes
							// to the front, one found last in a list of two or more moves to the
							// front, any other position is kept; example: bottom [c,d] with a band
							// for d gives [d,c].
							if (initiatingParticipants.contains(participantId)) {
								initiatingParticipants.remove(participantId);
							}

							int pos = nonInitiatingParticipants.indexOf(participantId);

							if (pos == -1) {
								nonInitiatingParticipants.add(0, participantId);
							}
							else if (pos == nonInitiatingParticipants.size() - 1 && nonInitiatingParticipants.size() > 1) {
								nonInitiatingParticipants.remove(participantId);
								nonInitiatingParticipants.add(0, participantId);
							}
						}

						// Both arrays are written back even when neither list changed.
						arr = new String[initiatingParticipants.size()];
						arr = initiatingParticipants.toArray(arr);
						choreographyActivity.setTopParticipantIds(arr);

						arr = new String[nonInitiatingParticipants.size()];
						arr = nonInitiatingParticipants.toArray(arr);
						choreographyActivity.setBottomParticipantIds(arr);
					}
				}
			}
		}

		// special code to resolve the container contained-elements relationship
		if (element instanceof DiagramNode) {
			// Containment: the element is added to each diagram element whose model element is the
			// peer's parent, when that element's bounds fully contain it.
			DiagramNode node = (DiagramNode) element;
			ModelElement3 peer = node.getModelElement();

			if (peer != null) {
				ModelParent parentElement = peer.getParent ();
				// A hosted shape for a choreography element may instead be attached to a message
				// flow that crosses it, even when its model element has no parent.
				boolean storedInList = element instanceof HostedShape && peer instanceof ChoreographyElement;

				if (parentElement != null || storedInList) {
					Iterator<DiagramElement> iterator = java.util.Arrays.asList(element.getDiagram().getElements()).iterator();

					while (iterator.hasNext()) {
						DiagramElement next = iterator.next();

						if (parentElement != null && (parentElement == next.getModelElement())) {
							Rectangle elementBounds = new Rectangle(element.getX(), element.getY(), element.getWidth(), element.getHeight());
							Rectangle nextBounds = new Rectangle(next.getX(), next.getY(), next.getWidth(), next.getHeight());

							if (nextBounds.contains(elementBounds)) {
								next.addNode ((DiagramNode) element);
							}
							else {
								// A sub process or pool only needs to intersect a TextLabel,
								// LabelShape or CollapsibleShape parent rather than lie fully
								// inside it.
								if ((element instanceof SubProcessShape || element instanceof PoolElement) &&
									 (next instanceof TextLabel || next instanceof LabelShape || next instanceof CollapsibleShape))
								{	if (nextBounds.intersects(elementBounds)) {
										next.addNode ((DiagramNode) element);
									}
								}
							}
						}
						else if (storedInList && next instanceof BpMessageFlowConnector) {
							// a message flow whose both ends belong to the element's
							// participants is attached to the element when it crosses it.

							if (next.getModelElement() instanceof MessageFlow) {
								ChoreographyElement activity = (ChoreographyElement) peer;

								MessageFlow messageFlow = (MessageFlow) next.getModelElement();
								ElementList list = activity.getElementList(false);

								if (list != null) {
									boolean sourceFound = false;
									boolean targetFound = false;

									// Both ends of the flow are walked up to their nearest
									// ContainerElement ancestor, and each must equal some instance
									// in the activity's element list.
									ValueSpecification[] values = list.getValues();
									for (ValueSpecification v : values) {
										ModelElement3 e = v.getInstance();

										// compare against the enclosing container elements of both ends
										if (e != null) {
											ModelElement3 source = messageFlow.getSourceElement();
											ModelElement3 target = messageFlow.getTargetElement();

											while (source != null && !(source instanceof ContainerElement)) {
												source = source.getParent();
											}

											while (target != null && !(target instanceof ContainerElement)) {
												target = target.getParent();
											}

											if (source == e) {
												sourceFound = true;
											}
											if (target == e) {
												targetFound = true;
											}
										}
									}

									if (sourceFound && targetFound) {
										Rectangle elementBounds = new Rectangle(element.getX(), element.getY(), element.getWidth(), element.getHeight());

										BpMessageFlowConnector connector = (BpMessageFlowConnector) next;
										Point[] points = connector.getPoints();

										if (points != null) {
											for (int i=0; i<points.length - 1; i++) {
												Point s = points[i];
												Point t = points[i+1];

												// Each consecutive pair of waypoints is tested as a
												// segment; the first one crossing the element's
												// bounds attaches the element to the flow, records
												// the flow as its host, and ends the scan.
												if (elementBounds.intersectsLine(new Line2D.Double(s, t))) {
													next.addNode ((DiagramNode) element);
													((HostedShape) element).setHostId (next.getId ());
													break;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		if (element instanceof Connector) {
			Connector connector = (Connector) element;
			// The cast assumes every connector's model element is a relationship; a connector with
			// no model element skips the relationship lookups below.
			ModelRelationship relation = (ModelRelationship) connector.getModelElement();
			Diagram2 section = connector.getDiagram();

			String ref = bpmnNode.getAttribute("bpmnElement", null);
			FlowEndpoints tupleBuilder = null;

			// A FlowEndpoints builder for the connector's own reference supplies fallback source
			// and target refs.
			AbstractModelBuilder builder = importer.prefixFromAttribute(ref);
			if (builder instanceof FlowEndpoints) {
				tupleBuilder = (FlowEndpoints) builder;
			}

			DiagramElement fromElement = null;
			DiagramElement toElement;

			// The source is tried in order, stopping at the first hit: the sourceElement
			// attribute, the diagram element of the builder for the FlowEndpoints source ref, then
			// the diagram element for the relation's from model element.
			ref = bpmnNode.getAttribute("sourceElement", null);
			if (ref != null) {
				fromElement = importer.findEdge(section, ref);
			}

			if (fromElement == null) {
				// resolve the element through the builder of the referenced concept.
				if (tupleBuilder != null) {
					ref = tupleBuilder.getSourceRef();
					if (ref != null) {
						builder = importer.prefixFromAttribute(ref);
						if (builder != null) {
							fromElement = builder.findDiagramElement(section);
						}
					}
				}

				if (fromElement == null && relation != null) {
					ref = relation.getFromModelElement() == null ? null : relation.getFromModelElement().getId();
					fromElement = importer.findEdge(section, ref);
				}
			}

			// A source that is neither a DiagramNode nor a Connector is left unset.
			if (fromElement != null) {
				if (fromElement instanceof DiagramNode) {
					connector.setSource ((DiagramNode) fromElement);
				}
				else if (fromElement instanceof Connector) {
					connector.setSource ((Connector) fromElement);
				}
			}

			// The target is resolved the same way from targetElement, getTargetRef and the
			// relation's to model element.
			toElement = null;
			ref = bpmnNode.getAttribute("targetElement", null);
			if (ref != null) {
				toElement = importer.findEdge(section, ref);
			}

			if (toElement == null) {
				if (tupleBuilder != null) {
					ref = tupleBuilder.getTargetRef();
					if (ref != null) {
						builder = importer.prefixFromAttribute(ref);
						if (builder != null) {
							toElement = builder.findDiagramElement(section);
						}
					}
				}

				if (toElement == null && relation != null) {
					ref = relation.getToModelElement() == null ? null : relation.getToModelElement().getId();
					toElement = importer.findEdge(section, ref);
				}
			}

			if (toElement != null) {
				if (toElement instanceof DiagramNode) {
					connector.setTarget ((DiagramNode) toElement);
				}
				else if (toElement instanceof Connector) {
					connector.setTarget ((Connector) toElement);
				}
			}
		}

		// In extended format this also runs when create produced no element, with element null.
		if (importer.isExtendedFormat()) {
			importer.linkConnector(element, elementId, doc.getProcessNode());
		}
	}

	/**
	 * Maps a model type to a shape type through ConceptTypeRegistry: the first candidate the
	 * diagram accepts wins, otherwise the first candidate, and null when the registry lists none;
	 * example: candidates [A,B] with only B accepted give B.
	 */
	protected final static String
	chooseElementType (String importedType, Diagram2 section) {
		String m = null;

		ConceptTypeRegistry registry = ConceptTypeRegistry.getInstance();
		String[] types = registry.getTypesFor(importedType);

		if (types != null && types.length > 0) {
			for (String type: types) {
				if (section.acceptsType(type)) {
					m = type; break;
				}
			}

			if (m == null) {
				m = types[0];
			}
		}

		return m;
	}

	/**
	 * Converts a packed int colour by delegating to BpmnExtensionHelper.intToColor.
	 */
	public static Color toColor(int rgba) {
		return BpmnExtensionHelper.intToColor(rgba);
	}

	/**
	 * Reads the attribute as a float and casts toward zero, so 10.9 becomes 10 and -2.5 becomes
	 * -2; a missing attribute gives 0.
	 */
	private int readInt (XmlElement e, String attributeName) {
		return (int) e.getFloatAttribute(attributeName, 0f);
	}
}
