/*
 * Turns a Rose VisibilityRelationship and its ImportView views into a Dependency model element
 * with connectors. createShape must run first, because it stores the relationship and the new
 * Dependency in fields that the other three methods read. updateShape builds one connector per
 * view and copies the view's vertices into it as routing points. initShape and finishShape each
 * look up the supplier's mapper in the ControllerRegistry by the relationship's quidu: initShape
 * sets the Dependency's supplier, and finishShape attaches each connector's target node and adds
 * end points and padded bounds.
 */
package app.diagram.dependency;

import cb.petal.ImportView;
import cb.petal.List;
import cb.petal.Location;
import cb.petal.PetalObject;
import cb.petal.View;
import cb.petal.VisibilityRelationship;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.diagram.geometry.GeometryUtil;
import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.PetalShapeMapper;
import app.diagram.Connector;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.util.Logger;

/**
 * Converts a Rose VisibilityRelationship to a Dependency model element and
 * connector.
 */
public class DependencyRenderer extends PetalShapeMapper {
	/**
	 * Stored by createShape; initShape and finishShape read its quidu to find the supplier's
	 * mapper.
	 */
	private VisibilityRelationship relationship;
	/**
	 * The Dependency built in createShape and returned as this mapper's model element.
	 */
	private Relationship2 dependency;

	/**
	 * Returns null until createShape has run.
	 */
	@Override
	public ModelElement3 getModelElement() {
		return dependency;
	}

	@Override
	public void createShape(ModelRepository2 model, DiagramModel2 diagram,
			ControllerRegistry registry, PetalObject element, PageListDelegate pageList) {

		// The element must be a VisibilityRelationship, or this cast throws a ClassCastException.
		this.relationship = (VisibilityRelationship) element;
		String stereoType = relationship.getStereotype();

		// Create a new model element
		this.dependency = (Relationship2) model.createElement("Dependency", true);

		// Add stereotypes to the dependency
		addStereotypes(dependency, model, relationship.getStereotype());

		setCommonProperties(relationship, dependency, model, diagram);
		setResizable(true);
	}

	/**
	 * Each call builds one connector for the given ImportView and registers it with putViewShape
	 * against that view.
	 */
	@Override
	public void updateShape(ModelRepository2 model, DiagramModel2 diagram,
			ControllerRegistry registry, PetalObject element, PageListDelegate pageList) {

		ImportView view = (ImportView) element;
		Object label = null;

		// Create the diagram element
		Connector connector = (Connector) ModelRegistry.getInstance().createShape("Dependency");
		putViewShape(view, connector);

		// Fill intermediary points
		Vector routingPoints = new Vector();
		List points = (List) view.getProperty("vertices");
		if (points != null) {
			// Scale the Rose coordinates of the points
			int count = points.size();
			for (int i = 0; i < count; i++) {
				Location p = (Location) points.get(i);
				// Each Rose coordinate is divided by 3.125 and truncated, so a vertex at (1000,
				// 510) becomes the point (320, 163).
				int px = (int) (p.getFirstValue() / 3.125);
				int py = (int) (p.getSecondValue() / 3.125);
				routingPoints.add(new Point(px, py));
			}
		}

		// Set the routing points for the connector
		int count = routingPoints.size();
		// A view without vertices leaves the connector with no points here; finishShape can still
		// add end points when the routing mode is 0.
		if (count > 0) {
			Point[] points2 = new  Point[count];
			routingPoints.toArray(points2);
			for (int i = 0; i < count; i++) {
				connector.addPoint(points2[i]);
			}
		}

		applyShapeProperties(view, null, dependency, connector, model, diagram);
		setLocked(true);
	}

	/**
	 * Sets the supplier of the dependency.
	 */
	@Override
	public void initShape(ControllerRegistry registry, PageListDelegate pageList) {

		// Set the supplier of the dependency
		String targetId = relationship.getQuidu();
		PetalShapeMapper mapper = registry.getByKey(targetId);
		if (mapper == null) {
			Logger.error("Failed to resolve VisibilityRelationship supplier " + targetId + "!");
		} else {
			// The supplier's mapper must hold a Classifier, or this cast throws; finishShape
			// repeats the same quidu lookup.
			Classifier supplier = (Classifier) mapper.getModelElement();
			dependency.setSupplier(supplier);
		}

		setFilled(true);
	}

	/**
	 * Resolve the supplier of the diagram connector.
	 */
	@Override
	public void finishShape(ControllerRegistry registry, PageListDelegate pageList)	{

		// Associate the model element to the shape
		reassociateShapes(dependency);

		// When the supplier cannot be resolved the views are left unattached, as initShape
		// already logged it.
		PetalShapeMapper supplierMapper = registry.getByKey(relationship.getQuidu());
		View[] views = getViews();
		if (views != null && supplierMapper != null) {
			int count = views.length;
			for (int i = 0; i < count; i++) {
				ImportView importView = (ImportView) views[i];
				// The connector is found by the view's tag, and the target node by the view's
				// supplier value in the supplier's mapper; both lookups are cast directly.
				Connector connector = (Connector) findShapeByTag(importView.getTag());
				DiagramNode target = (DiagramNode) supplierMapper.findShapeByTag(importView.getSupplier().getValue());
				
				connector.setTargetNode(target);

				if (connector.getRoutingMode() == 0) {
					DiagramNode source = connector.getSourceNode();
					try {
						// The line joins the centres of source and target. For a 100 by 50 source
						// at (0, 0) and a target of the same size at (300, 0), it runs along y =
						// 25 and crosses the borders at (100, 25) and (300, 25).
						Line2D l = new Line2D.Double(
								source.getX() + (source.getWidth() / 2),
								source.getY() + (source.getHeight() / 2),
								target.getX() + (target.getWidth() / 2),
								target.getY() + (target.getHeight() / 2));
						Rectangle2D sr = new Rectangle2D.Double(source.getX(), source.getY(), 
								source.getWidth(),
								source.getHeight());
						Point2D[] points = GeometryUtil.lineRectangleIntersections(l, sr);
						// Only the first crossing is kept, and edges are tried top, right, bottom,
						// left, so a line through a corner gives that corner.
						if (points.length > 0) {
                            connector.addPoint(new Point((int) points[0].getX(), (int) points[0].getY()));
                        }
						sr = new Rectangle2D.Double(target.getX(), target.getY(), target.getWidth(),
								target.getHeight());
						points = GeometryUtil.lineRectangleIntersections(l, sr);
						if (points.length > 0) {
                            connector.addPoint(new Point((int) points[0].getX(), (int) points[0].getY()));
                        }
					} catch (Exception ex) {
						// Any exception here, including one from a missing source or target node,
						// is logged and leaves the connector without these end points.
						Logger.error("Failed to compute VisibilityRelationship end points: " + ex);
					}
				}

				// The bounds are only built when the connector has at least one point.
				Point[] points = connector.getPoints();
				if (points.length > 0) {
					// Rectangle(Point) starts at the first point with zero size, and add grows it
					// to cover each later point.
					Rectangle bounds = new Rectangle(points[0]);
					for (int idx = 1; idx < points.length; idx++) {
						bounds.add(points[idx]);
					}
					// The bounds are padded by 50 on every side: points (100, 200) and (300, 250)
					// give a 200 by 50 box and bounds of (50, 150, 300, 150).
					connector.setBounds(bounds.x - 50, bounds.y - 50, bounds.width + 100, bounds.height + 100);
				}
			}
		}
		setExpanded(true);
	}
}
