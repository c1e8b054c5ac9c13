/*
 * Maps a petal connection relationship to an association model element and one on-diagram
 * connector per view. createShape builds the association and a single end, and updateShape builds
 * a connector from each view's vertices. initShape sets that end's type to the supplier-side
 * classifier and attaches it as the association's "to" end. finishShape points each connector's
 * target at the supplier's shape. Each step reads fields set by an earlier one, so the four calls
 * must run in that order.
 */
package app.diagram.mapping;

import cb.petal.ConnectionRelationship;
import cb.petal.ConnectionView;
import cb.petal.List;
import cb.petal.Location;
import cb.petal.PetalObject;
import cb.petal.View;

import java.awt.Point;
import java.util.Vector;

import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.PetalShapeMapper;
import app.model.AssociationLink;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import app.diagram.Connector;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;

public class AssociationLinkHandler extends PetalShapeMapper {

  /**
   * Set in createShape; its quidu is how initShape (as a fallback) and finishShape find the
   * supplier-side handler.
   */
  private ConnectionRelationship relationship;
  private AssociationLink association;
  /**
   * Only the supplier ("to") end is built here; the "from" end is attached by the device or
   * processor handler that owns the connection.
   */
  private RelationshipEnd2 associationEnd;
  /**
   * Holds the last view passed to updateShape and stays null if updateShape never ran, which sends
   * initShape to the quidu lookup instead.
   */
  private ConnectionView connectionView;

  public AssociationLinkHandler() {}

  @Override
  public ModelElement3 getModelElement() {
    return association;
  }

  @Override
  public void createShape(ModelRepository2 modelRepository, DiagramModel2 parentDiagram,
      ControllerRegistry controllerRegistry,
      PetalObject element, PageListDelegate delegate) {

    relationship = (ConnectionRelationship) element;
    association = (AssociationLink) modelRepository.createElement("Association", true);
    associationEnd = (RelationshipEnd2) modelRepository.createElement("AssociationEnd", true);
    setCommonProperties(relationship, association , modelRepository, parentDiagram);

    setResizable(true);
  }

  @Override
  public void updateShape(ModelRepository2 modelRepository, DiagramModel2 parentDiagram,
      ControllerRegistry controllerRegistry,
      PetalObject element, PageListDelegate delegate) {

    connectionView = (ConnectionView) element;
    Connector connector = (Connector) ModelRegistry.getInstance().createPresentation("Association");
    Vector pointList = new Vector();
    List list;
    Object obj;

    // Without a vertices property the loop is skipped and the connector gets no points.
    list = (List) connectionView.getProperty("vertices");
    if (list != null) {
      int listSize = list.size();
      for (int ii = 0; ii < listSize; ++ii) {
	obj = list.get(ii);
	Location loc = (Location) obj;
	// scale petal coordinates down by 3.125
	int xx = (int) ((double) loc.getFirstValue() / 3.125);
	int yy = (int) ((double) loc.getSecondValue() / 3.125);
	Point point = new Point(xx, yy);
	pointList.add(point);
      }
    }

    int numLinkPoints = pointList.size();
    if (numLinkPoints > 0) {
      Point[] pts = new Point[numLinkPoints];
      // The array is sized exactly to the vector, so toArray fills it in place instead of
      // allocating a new one.
      pointList.toArray(pts);
      for (int ii = 0; ii < numLinkPoints; ++ii) {
	connector.addPoint(pts[ii]);
      }
    }

    applyShapeProperties(connectionView, null, association, connector,
	modelRepository, parentDiagram);
    // Registers the connector against this view; finishShape later fetches it again through
    // findShapeByTag with the view's tag.
    putViewShape(connectionView, connector);
    setLocked(true);
  }

  @Override
  public void initShape(ControllerRegistry controllerRegistry, PageListDelegate delegate) {
    PetalShapeMapper handler;

    if (connectionView != null) {
      // The supplier's value is used as a tag here, while the fallback branch resolves the same
      // supplier through the relationship's quidu.
      handler = controllerRegistry.findByTag(connectionView.getSupplier().getValue());
    }
    else {
      handler = controllerRegistry.getByKey(relationship.getQuidu());
    }

    // The supplier handler's model element must be a Classifier or this cast fails.
    Classifier classifier = (Classifier) handler.getModelElement();
    associationEnd.setType(classifier);
    association.setTo(associationEnd);

    setFilled(true);
  }

  @Override
  public void finishShape(ControllerRegistry controllerRegistry, PageListDelegate delegate) {
    setModelElement(association);

    // Resolves the supplier-side handler once, before the loop, through the quidu saved in
    // createShape.
    PetalShapeMapper handler = controllerRegistry.getByKey(relationship.getQuidu());

    // connection endpoints
    View[] views = getViews();
    if (views != null) {
      int numViews = views.length;
      for (int ii = 0; ii < numViews; ++ii) {
	ConnectionView cView = (ConnectionView) views[ii];
	Connector connector = (Connector) findShapeByTag(cView.getTag());
	// the supplier end becomes the connector's target
	int supplierIndex = cView.getSupplier().getValue();
	// Finishes the supplier first so its shapes are complete before one is looked up; once it
	// reports itself expanded, later iterations skip the call.
	if (!handler.isExpanded())
	  handler.finishShape(controllerRegistry, delegate);
	// The supplier value indexes a shape held by the supplier's handler, not by this one.
	connector.setTarget((DiagramNode) handler.findShapeByTag(supplierIndex));
      }
    }

    setExpanded(true);
  }
}
