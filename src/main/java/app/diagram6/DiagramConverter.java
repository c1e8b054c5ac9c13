/*
 * Turns the raw connections of a sheet into diagram connectors and model relationships, then
 * checks every connector against its schema rules. convertPage is the entry point and works in a
 * fixed order. First it pairs action widgets with activation views. Next it sends each remaining
 * connection to a handler chosen by what its two ends hold, and reverses the bend points of
 * connectors whose direction was swapped. It then assigns inner shapes to bags, adds Realization
 * connectors for headers, and validates each connector, removing disallowed ones from the model
 * and rerouting kept self-loops.
 */
package app.diagram6;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.diagram.archimatebpmn.ConverterRegistry;
import app.diagram.archimatebpmn.ElementBuilder;
import app.i18n.LanguageManager;
import app.util.Logger;
import v.form.Container2;
import v.form.Connection2;
import v.form.Flags;
import v.form.Frame2;
import v.form.Header;
import v.form.ItemBag;
import v.form.ItemList;
import v.form.Scriptable;
import v.form.Sheet;
import v.form.Widget;
import v.form.Spacer;
import v.form.ChildList;
import v.form.BoxShape;
import app.model.MetaModelElement;
import app2.model.MetaModelSet;
import app.model.ModelRepositoryLock;
import v.model.ForeignKey;
import app.model.ExtensionModel;
import app.model.ExtensionPointModel;
import app.model.Lifeline;
import app.model.ActionElement;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.ModelRepository2;
import app.model.ActionType;
import app.model.ActivationOwner;
import app.schema.MetaModelSchema;
import app.schema.ConnectorRule;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.figure.AggregationConnector;
import app.figure.AlvoTorCompositionConnector;
import app.connector.AssociationConnector;
import app2.connector.Actor;
import app.uml.GeneralizationConnector;
import app.shapes.PolylineShape;
import app.shapes.ActionWidget;
import app.shapes.AnchorShape;
import app.shapes.ActivationView;
import app.shapes.AssociationShape;
import app.shapes.PackageShape;

/**
 * Has no fields, so every method works only on its arguments and one instance can convert many
 * pages in turn.
 */
public final class DiagramConverter {
	/**
	 * Links the two ends of a connection, swapping them unless the label is a begin cell.
	 */
	public void linkEndpoints(Connection2 l) {
		Widget from = l.getSource();
		Widget to = l.getTarget();
		// Any label other than "BeginX" or "Controls.Row_1", null included, swaps the ends, so the
		// target gets the row and the source gets the label.
		if (!isBeginConnector(l.getLabel())) {
			Widget tmp = from;
			from = to;
			to = tmp;
		}
		// Each end is checked on its own, so a connection missing one end still records the link
		// on the end that exists, with null as the partner.
		if (from != null) {
			from.addRow(to);
		}
		if (to != null) {
			to.addLabel(from);
		}
	}

	/**
	 * Connect all shapes with the connectors.
	 */
	public void convertPage(Sheet sheet, Diagram2 diagram, ModelRepository2 repository, ConnectionPlan plan, Map<String, Widget> shapeTable, Flags flags) {
		Widget[] shapes = sheet.getVisibleChildren();
		// Without visible children the method returns before reading connections, so nothing on
		// the sheet is converted.
		if (shapes == null) {
			return;
		}		
		Connection2[] connections = sheet.getConnections();
		if (connections != null) {
			// Connections handled in this first pass are remembered so the second pass does not
			// also turn them into connectors.
			Set<Connection2> convertedConnections = new HashSet<Connection2>();
			// Link actions with their activations
			for (Connection2 connection : connections) {
				Widget from = connection.getSource();
				Widget to = connection.getTarget();
				if (from == null || to == null) {
					continue;
				}
				DiagramElement fromElement = from.getData();
				DiagramElement toElement = to.getData();
				// Either direction is accepted; the action side is always cast to ChildList and
				// the activation side to Container2, so those widgets must implement these types.
				if (fromElement instanceof ActionWidget
						&& toElement instanceof ActivationView) {
					linkModelElement((ChildList) from, (Container2) to, (ActionWidget) fromElement, (ActivationView) toElement);
					convertedConnections.add(connection);
				} else if (toElement instanceof ActionWidget
						&& fromElement instanceof ActivationView) {
					linkModelElement((ChildList) to, (Container2) from, (ActionWidget) toElement, (ActivationView) fromElement);
					convertedConnections.add(connection);
				}
			}
			// Gathers connector widgets whose direction was reversed while linking; their bend
			// points are reversed only after every connection is processed.
			Collection<Widget> flipConnections = new ArrayList<>();
			// Connect all shapes with links.
			for (Connection2 connection : connections) {
				if (convertedConnections.contains(connection)) {
					continue;
				}
				Widget from = connection.getSource();
				Widget to = connection.getTarget();
				if (from == null || to == null) {
					continue;
				}
				// An association touching a scriptable shape whose script has data is linked to
				// that script instead of to the shape.
				if ((from.getData() instanceof AssociationConnector && to instanceof Scriptable && ((Scriptable) to).getScript() != null && ((Scriptable) to).getScript().getData() != null)
						|| (to.getData() instanceof AssociationConnector && from instanceof Scriptable && ((Scriptable) from).getScript() != null && ((Scriptable) from).getScript().getData() != null)) {
					connectAssociation(connection, repository, diagram, flipConnections);
				} else {
					DiagramElement fromElement = from.getData();
					DiagramElement toElement = to.getData();
					// Ends without diagram data cannot be linked and are skipped without a
					// message.
					if (fromElement == null || toElement == null) {
						continue;
					}
					if (fromElement instanceof ActionWidget && toElement instanceof PackageShape) {
						linkPackageModel((ActionWidget) fromElement, (PackageShape) toElement);
					} else if (toElement instanceof ActionWidget && fromElement instanceof PackageShape) {
						linkPackageModel((ActionWidget) toElement, (PackageShape) fromElement);
					} 
					// Cell: Row_n
					else if (from instanceof Frame2) {
						convertRowConnection((Frame2) from, to, connection, repository, diagram, plan, shapeTable, flags);
					} else if ("Signal Send".equals(from.getPrimaryKey())) {
						connectControlFlow(from, to, connection, repository, diagram);
					} else if ("Signal Receipt".equals(from.getPrimaryKey())) {
						connectControlFlow(from, to, connection, repository, diagram);
					} else {
						connectShapesWithLinks(from, to, connection, repository, diagram, flipConnections);
					}
				}
			}// end : for
		
			if (flipConnections.size() > 0) {
				for (Widget l : flipConnections) {
					if (!(l.getData() instanceof Connector)) {
						continue;
					}
					Connector c = (Connector) l.getData();
					Point[] ps = c.getBendPoints();
					// Reversing keeps the drawn route consistent with the swapped ends: points p0,
					// p1, p2 become p2, p1, p0; a route with fewer than two points is left as is.
					if (ps != null && ps.length > 1) {
						c.clearPoints();
						for (int i = ps.length - 1; i >= 0; --i) {
							c.appendPoint(ps[i]);
						}
					}
				}// end : for
			}
		}// end: if
		
		// Built on first need and then shared by the bag and header handling for the rest of the
		// loop.
		ShapeList shapeList = null;
		// Assign inner shapes to their bags and add realizations for headers.
		for (Widget shape : shapes) {
			if (shape instanceof ItemBag) {
				ItemBag innerbag = (ItemBag) shape;
				String[] iblist = innerbag.getItems();
				if (iblist != null && iblist.length > 0) {
					if (shapeList == null) {
						shapeList = new ShapeList();
						shapeList.addShapes(shapes);
					}
					// Only Spacer members found by id are assigned to the bag in the plan; unknown
					// ids and other widget kinds are ignored.
					for (String iid : iblist) {
						Widget member = shapeList.findById(iid);
						if (member != null && member instanceof Spacer) {
							plan.assignOwner(member, innerbag);
						}
					}
				}//end: iblist
			}//end innerbag
			if (shape instanceof Header) {
				Header header = (Header) shape;
				DiagramElement lifeline = header.getData();
				String heading = header.getHeading();
				if (heading != null && lifeline != null) {
					if (shapeList == null) {
						shapeList = new ShapeList();
						shapeList.addShapes(shapes);
					}
					// find shape with name(option) or id(option)
					Widget tgtshape = shapeList.findByName(heading);
					if (tgtshape == null) {
						tgtshape = shapeList.findById(header.getFooter());
					}
					if (tgtshape != null) {
						DiagramElement acttype = tgtshape.getData();
						String mn = "Realization";
						ModelElement3 cme = repository.newModel(mn);
						Connector conn = diagram.newElement(mn);
						conn.setModel(cme);
						conn.setFrom((DiagramNode) lifeline);
						conn.setTo((DiagramNode) acttype);
						// Registering the connector on the target shape lets the validation loop
						// below check it.
						tgtshape.addEvents(new DiagramElement[] { conn });
					}
				}
			}//end: header
		}// end : for
		
		//validate connector
		for (Widget l : shapes) {
			DiagramElement e = l.getData();
			if (validateConnector(l.getKey(), e, diagram, repository)) {
				adjustSelfLoop(l);
			}
			// Validate the connectors attached to the shape.
			DiagramElement[] subs = l.getEvents();
			if (subs != null) {
				for (DiagramElement es : subs) {
					validateConnector(l.getKey(), es, diagram, repository);
				}
			}
		}// end : for
	}

	/**
	 * Rewrites the route of a connector whose two ends are the same node into a four-point
	 * rectangular loop that starts at the original first point.
	 */
	private void adjustSelfLoop(Widget l) {
		if (l.getData() instanceof PolylineShape) {
			PolylineShape conn = (PolylineShape) l.getData();
			if (conn.getFromNode() == conn.getToNode()) {
				((ActionElement) conn.getModel()).setLoopType(3);
				Point2D[] ps = l.getPoints();
				if (ps != null && ps.length > 1) {
					Point2D fp = ps[0]; 
					Point2D lp = ps[ps.length-1];
					int fx = (int) fp.getX();
					int fy = (int) fp.getY();
					// The loop reaches 40 to the right; if the first and last points share a y it
					// is given a height of 20, e.g. first (100,50), last (130,50) gives
					// (100,50),(140,50),(140,70),(100,70).
					int x1 = fx + 40;
					int y1 = (int) lp.getY();
					if (y1 == fy) {
						y1 = fy + 20;
					}
					conn.clearPoints();
					conn.addPoint(fx, fy);
					conn.addPoint(x1, fy);
					conn.addPoint(x1, y1);
					conn.addPoint(fx, y1);
				}
			}
		} else if (l.getData() instanceof GeneralizationConnector) {
			Connector conn = (GeneralizationConnector) l.getData();
			if (conn.getFromNode() == conn.getToNode()) {
				DiagramNode node = conn.getFromNode();
				// The node centre decides on which side the loop is drawn.
				int cx = node.getX() + node.getWidth() / 2;
				int cy = node.getY() + node.getHeight() / 2;
				
				Point2D[] ps = l.getPoints();
				if (ps != null && ps.length > 1) {
					Point2D fp = ps[0]; 
					Point2D lp = ps[ps.length-1];
					int fx = (int) fp.getX();
					int fy = (int) fp.getY();
					int x1 = fx; 
					int y1 = fy;
					// The loop goes 50 outward on the side of the centre where the first point
					// lies, and 20 vertically, clamped against the node's y; e.g. node at (0,0)
					// sized 100×100, first point (10,80): cx=50, cy=50, so x1=-40 and
					// y1=max(60,0)=60.
					if (fx < cx) {
						x1 = fx - 50;
					} else {
						x1 = fx + 50;
					}
					if (fy > cy) {
						y1 = Math.max(fy - 20, node.getY());
					} else {
						y1 = Math.min(fy + 20, node.getY());
					}
					conn.clearPoints();
					conn.addPoint(fx, fy);
					conn.addPoint(x1, fy);
					conn.addPoint(x1, y1);
					conn.addPoint(fx, y1);
				}
			}
		}
	}
	
	/**
	 * Adds the package's model to the lifeline's package set, creating the set on first use; an
	 * element already present is not added again, so repeated connections between the same pair
	 * change nothing.
	 */
	private void linkPackageModel(ActionWidget lifeline, PackageShape packagefig) {
		Lifeline lifelinem = (Lifeline) lifeline.getModel();
		MetaModelSet mos = lifelinem.getPackages();
		if (mos == null) {
			mos = new MetaModelSet();
			lifelinem.setPackages(mos);
		}
		MetaModelElement mme = (MetaModelElement) packagefig.getModel();
		if (!mos.containsMetaModelElement(mme)) {
			mos.add(mme);
		}
	}

	/**
	 * Adds the activation to the lifeline's model and links their widgets.
	 */
	private void linkModelElement(ChildList childs, Container2 container, ActionWidget action, ActivationView activation) {
		Lifeline lifeline = (Lifeline) action.getModel();
		ActivationOwner ao = lifeline.getActivations();
		if (ao == null) {
			ao = new ActivationOwner();
			lifeline.setActivations(ao);
		}
		ActionType ad = (ActionType) activation.getModel();
		// The widgets are linked only when the activation is new to the lifeline, so a second
		// connection between the same pair leaves model and widgets unchanged.
		if (!ao.containsMetaModelElement(ad)) {
			ao.add(ad);
			childs.addEntry(container);
			container.setChildList(childs);
		}
	}

	/**
	 * Deletes a connector whose ends are missing or not allowed; returns whether it is kept.
	 */
	private boolean validateConnector(String cid, DiagramElement de, Diagram2 diagram, ModelRepository2 repository) {
		// Data that is not a connector counts as not kept, which also stops adjustSelfLoop from
		// running for plain shapes.
		if (!(de instanceof Connector)) {
			return false;
		}
		Connector conn = (Connector) de;
		boolean invalid = false;
		// validate from/to
		if (conn.getFromNode() == null && conn.getFromLink() == null) {
			invalid = true;
			Logger.debug("lInvalid no from: " + cid + ", " + conn);
			NameHelper.showMessage(LanguageManager.getInstance().translate("Invalid connector \"" + cid + "\" (" + conn.getTypeName() + ") is missing 'from' shape."));
		} else if (conn.getToNode() == null && conn.getToLink() == null) {
			invalid = true;
			Logger.debug("lInvalid no to: " + cid + ", " + conn);
			NameHelper.showMessage(LanguageManager.getInstance().translate("Invalid connector \"" + cid + "\" (" + conn.getTypeName() + ") is missing 'to' shape."));
		} else {
			// The end model comes from the node or, for a link end, from that connector; a null
			// model leaves type and text null, and these are still passed to the rules.
			ModelElement3 fromModel = conn.getFromNode() != null ? conn.getFromNode().getModel() : ((Connector) conn.getFromLink()).getModel();
			String fromType = null;
			String fromText = null;
			if (fromModel != null) {
				fromType = fromModel.getModelType();
				fromText = fromModel.getNickname();
			}
			ModelElement3 toModel = conn.getToNode() != null ? conn.getToNode().getModel() : ((Connector) conn.getToLink()).getModel();
			String toType = null;
			String toText = null;
			if (toModel != null) {
				toType = toModel.getModelType();
				toText = toModel.getNickname();
			}
			boolean f = false;
			MetaModelSchema linkSchema = (MetaModelSchema) conn.getModel().getMetaModelElementSchema();
			ConnectorRule[] rules = linkSchema.getRules();
			// The connector is allowed if any rule of its schema accepts the from and to types; an
			// empty rule array rejects every connector.
			for (ConnectorRule rule : rules) {
				if (rule.matches(fromType, toType)) {
					f = true;
					break;
				}
			}
			if (f == false) {
				invalid = true;
				Logger.debug("lInvalid not match from / to type: " + conn + " , " + fromType + " , " + toType);
				NameHelper.showMessage(LanguageManager.getInstance().translate("Invalid connector \"" + cid + "\" (" + conn.getTypeName() + ") is not allowed to connect from \"" + fromText + "\" (" + fromType + ") to \"" + toText + "\" (" + toType + ")."));
			}
		}
		if (invalid) {
			// The repository lock is forced on during removal and restored to its earlier value in
			// finally, even if the removal throws.
			boolean old = ModelRepositoryLock.isLocked();
			try {
				ModelRepositoryLock.setLocked(true);
				if (conn.getModel() != null) {
					NameUtil.remove(conn.getModel());
				}
			} finally {
				ModelRepositoryLock.setLocked(old);
			}
			// Only the model is removed here; the method just reports false, and the caller then
			// skips rerouting.
			Logger.debug("delete connector " + conn.getId() + " , " + conn);
			return false;
		}
		return true;
	}

	/**
	 * Connect Row_n links.
	 */
	private void convertRowConnection(Frame2 from, Widget to, Connection2 connection, ModelRepository2 repository, Diagram2 diagram, ConnectionPlan plan, Map<String, Widget> shapeTable, Flags flags) {
		// Returns early when the frame has no shape list, an end is not a node, or the connection
		// has no label.
		ShapeList shapeList = from.getShapeList();
		if (shapeList == null) {
			return;
		}
		DiagramElement sourceElement = from.getData();
		DiagramElement targetElement = to.getData();
		if (!(sourceElement instanceof DiagramNode) || !(targetElement instanceof DiagramNode)) {
			return;
		}
		String n = connection.getLabel();
		if (n == null) {
			return;
		}
		final String searchEND = "Controls.Row_";
		// The number after the prefix selects the End_n shape in the frame's own list, e.g.
		// "Controls.Row_2" looks up "End_2"; a non-numeric suffix, a failed cast or a failing
		// build is caught and logged as a warning.
		if (n.startsWith(searchEND)) {
			String i = n.substring(searchEND.length());
			try {
				int idx = Integer.parseInt(i);
				// End_0
				BoxShape end = (BoxShape) shapeList.findByName("End_" + idx);
				if (end != null) {
					// The builder puts the connector data on the end shape; it is then wired from
					// the frame's node to the target node and registered as an event on the frame.
					ElementBuilder builder = ConverterRegistry.getInstance().findBuilder(end, shapeTable, flags);
					if (builder != null) {
						builder.build(end, repository, diagram, plan);
						Connector conn = (Connector) end.getData();
						if (conn != null) {
							conn.setFrom((DiagramNode) sourceElement);
							conn.setTo((DiagramNode) targetElement);
							from.addEvents(new DiagramElement[] {conn});
						}
					}
				}
			} catch (Exception e) {
				Logger.warn("unexpected from cell " + n);
				Logger.trace(e);
			}
		} else {
			Logger.warn("Cannot handle from cell : " + n);
		}
	}

	/**
	 * Connect Row_n links.
	 */
	private void connectControlFlow(Widget f, Widget t, Connection2 connection, ModelRepository2 repository, Diagram2 diagram) {
		String n = connection.getLabel();
		if (n == null) {
			return;
		}
		final String searchEND = "Controls.Row_";
		// Uses the same "Controls.Row_" label parsing as convertRowConnection, with the same
		// warning paths.
		if (n.startsWith(searchEND)) {
			String i = n.substring(searchEND.length());
			try {
				int idx = Integer.parseInt(i);
				String cfn = "ControlFlow";
				Connector conn = (Connector) diagram.createElement(cfn, true);
				conn.setModel(repository.newModel(cfn));
				if (conn != null) {
					DiagramElement fromElement = f.getData();
					DiagramElement toElement = t.getData();
					// Odd row numbers reverse the drawn direction: "Controls.Row_1" makes the
					// target the flow's source, while "Controls.Row_2" keeps source to target.
					if (idx % 2 == 1) {
						DiagramElement tmp = toElement;
						toElement = fromElement;
						fromElement = tmp;
					}
					conn.setFrom((DiagramNode) fromElement);
					conn.setTo((DiagramNode) toElement);
					// The new flow is registered on the source widget whichever way it points.
					f.addEvents(new DiagramElement[] {conn});
				}
			} catch (Exception e) {
				Logger.warn("unexpected from cell " + n);
				Logger.trace(e);
			}
		} else {
			Logger.warn("Cannot handle from cell : " + n);
		}
	}

	/**
	 * Connects an association to the script of the scriptable end.
	 */
	private void connectAssociation(Connection2 connection, ModelRepository2 repository, Diagram2 diagram, Collection<Widget> flipConnections) {
		Widget from = connection.getSource();
		Widget to = connection.getTarget();
		// The target is checked first, so when both ends are scriptable the target is replaced by
		// its script; the other branch casts the source, relying on the caller's check that one
		// end is scriptable.
		if (to instanceof Scriptable) {
			connectShapesWithLinks(from, ((Scriptable) to).getScript(), connection, repository, diagram, flipConnections);
		} else {
			connectShapesWithLinks(((Scriptable) from).getScript(), to, connection, repository, diagram, flipConnections);
		}
	}

	/**
	 * Attaches a connector shape to the shape at its other end, or creates a connector between two plain shapes.
	 */
	private void connectShapesWithLinks(Widget from, Widget to, Connection2 connection, ModelRepository2 repository, Diagram2 diagram, Collection<Widget> flipConnections) {
		DiagramElement fromElement = from.getData();
		DiagramElement toElement = to.getData();
		// flip true means the other end becomes the connector's from end; it starts from the label
		// and is inverted when the connector is the target widget.
		boolean flip = false;
		String label = connection.getLabel();
		if (label != null) {
			flip = isBeginConnector(label);
		}				
		Widget linkShape = null;
		Connector l = null;
		DiagramElement endFig = null;
		Widget endWidget = null;
		if (fromElement instanceof Connector) {
			linkShape = from;
			l = (Connector) fromElement;
			endFig = toElement;
			endWidget = to;
		} else if (toElement instanceof Connector) {
			linkShape = to;
			l = (Connector) toElement;
			endFig = fromElement;
			endWidget = from;
			flip = !flip;
		}
		// Arrow styles can invert the direction again, and an inversion here also queues the
		// widget so its bend points are reversed later in convertPage.
		if (linkShape != null && linkShape.getStyle() != null) {
			int fromStyle = linkShape.getStyle().getBeginArrow();
			int toStyle = linkShape.getStyle().getEndArrow();
			if (l instanceof AssociationConnector) {
				String fromMul = multiplicityOf(fromStyle);
				String toMul = multiplicityOf(toStyle);
				// Toggle 0..* -> 1/0..1
				if ((fromMul.equals("1..*") || fromMul.equals("0..*"))
						&& (toMul.equals("1") || toMul.equals("0..1"))) {
					flip = !flip;
					if (!flipConnections.contains(linkShape)) {
						flipConnections.add(linkShape);
					}
					String tmp = fromMul; fromMul = toMul; toMul = tmp;
				}

				// Multiplicities are written only when the final direction is flipped, with
				// fromMul set as the end and toMul as the start.
				if (flip) {
					ForeignKey fk = (ForeignKey) l.getModel();
					fk.setEndMultiplicity(fromMul);
					fk.setStartMultiplicity(toMul);
				}
			} else if (l instanceof AggregationConnector) {
				// Aggregation and composition connectors flip only when the end style alone
				// carries the marker, not when both ends carry it.
				if (isAggregationEnd(toStyle) && !isAggregationEnd(fromStyle)) {
					flip = !flip;
					if (!flipConnections.contains(linkShape)) {
						flipConnections.add(linkShape);
					}
				}
			}
			else if (l instanceof AlvoTorCompositionConnector) {
				if (isCompositionEnd(toStyle) && !isCompositionEnd(fromStyle)) {
					flip = !flip;
					if (!flipConnections.contains(linkShape)) {
						flipConnections.add(linkShape);
					}
				}
			}
		}
		if (l != null) {
			if (endFig instanceof DiagramNode) {
				DiagramNode endNode = (DiagramNode) endFig;
				// Each call sets one end of the connector, so a connector shape gets both ends
				// from two separate connections.
				if (flip) {
					l.setFrom(endNode);
				} else {
					l.setTo(endNode);
				}
				// Connector from activation to lifeline
				if (l instanceof PolylineShape && endFig instanceof ActivationView) {
					ActionElement app = (ActionElement) l.getModel();
					ActionType action = (ActionType) ((DiagramNode) endFig).getModel();
					ActionWidget lifeline = null;
					Lifeline lifeline2 = null;
					ChildList childs = ((Container2) endWidget).getChildList();
					if (childs != null) {
						lifeline = (ActionWidget) childs.getData();
						if (lifeline != null) {
							lifeline2 = (Lifeline) lifeline.getModel();
						}
					}
					if (flip) {
						l.setFrom(lifeline);
						app.setFromModelElement(lifeline2);
						app.setFromActivation(action);
					} else {
						l.setTo(lifeline);
						app.setToModelElement(lifeline2);
						app.setToActivation(action);
					}
				}
				else if (l instanceof Actor) {
					applyExtensionPoint((Actor) l, endWidget);
				}
			} else if (endFig instanceof Connector) {
				Connector endConn = (Connector) endFig;
				if (flip) {
					l.setFromLink(endConn);
				} else {
					l.setToLink(endConn);
				}
			}
		} else {
			// With no connector shape on either end, a new connector is made only for anchor,
			// association-shape or initial/final-state sources, using one string as both diagram
			// type and model name.
			String ltype = null;
			String linkNamedU = null;
			if (fromElement instanceof AnchorShape) { 
				ltype = "Anchor";
				linkNamedU = "Anchor";
			} else if (fromElement instanceof AssociationShape) {
				ltype = "BPAssociation";
				linkNamedU = "BPAssociation";
			}else if ("Initial/Final State".equals(from.getPrimaryKey())) {
				ltype = "Transition2";
				linkNamedU = "Transition2";
			}			
			if (linkNamedU != null) {				
				l = (Connector) diagram.createElement(ltype, true);		
				l.setModel(repository.createModel(linkNamedU, true));
				// The new connector is registered on the source widget before its ends are set,
				// and null ends are only logged.
				from.addEvent(l);
				l.setFrom((DiagramNode) fromElement);
				l.setTo((DiagramNode) toElement);
				if (fromElement == null || toElement == null) {
					Logger.debug("from/to not found, from.id: " + from.getKey() + ", to.id: " + to.getKey());
				}
			} else {
				Logger.warn("not handle connect for: " + fromElement + " , " + toElement + " , FromModel NameU: " + from.getPrimaryKey());
			}
		}		
	}

	/**
	 * Determines if a link start from shape or end to shape .
	 * @return true if begin from shape, or false end to shape
	 */
	private boolean isBeginConnector(String LinkNameU) {
		// Only these two exact labels count; null and every other label give false.
		if ("BeginX".equals(LinkNameU) || "Controls.Row_1".equals(LinkNameU)) {
		  	return true;
		}
		return false;
	}

	private void applyExtensionPoint(Actor c1, Widget textshape) {
		// Only item-list widgets supply extension points, and each call takes at most one item
		// from the list.
		if (!(textshape instanceof ItemList)) {
			return;
		}
		String ex = ((ItemList) textshape).popItem();
		if (ex != null) {
			// The ExtensionPoint model is created in the extension's own repository and named by
			// the taken item.
			ExtensionModel e = (ExtensionModel) c1.getModel();
			ModelRepository2 repo = e.getModelRepository();
			ExtensionPointModel emi = (ExtensionPointModel) repo.newModel("ExtensionPoint");
			emi.setName(ex);
			e.addExtensionPoint(emi);
		}
	}

	/**
	 * Maps arrow style codes to multiplicity strings; any code not listed, 0 included, falls back
	 * to "1".
	 */
	private static String multiplicityOf(int style) {
		switch (style) {
		case 27: case 29: return "0..*";
		case 28: return "1..*";
		case 30: case 31: case 32: case 33: return "0..1";
		default: return "1";
		}	
	}

	/**
	 * Only style 22 counts as an aggregation end.
	 */
	private static boolean isAggregationEnd(int style) {
		switch (style) {
		case 22: return true;
		default: return false;
		}	
	}

	/**
	 * Only style 254 counts as a composition end.
	 */
	private static boolean isCompositionEnd(int style) {
		switch (style) {
		case 254: return true;
		default: return false;
		}	
	}	
}
