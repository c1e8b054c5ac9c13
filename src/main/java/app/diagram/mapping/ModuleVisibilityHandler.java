/*
 * Maps a petal module-visibility relationship to a Dependency model element and one connector per
 * view. createShape builds the dependency and its stereotypes, and updateShape builds each
 * connector from the view's vertices. initShape sets the supplier to the classifier of the module
 * named by quidu, and finishShape points each connector's target at that module's shape. The
 * client and source side is filled in by ModuleHandler. Unlike the association handler,
 * finishShape does not finish the supplier handler first before looking up its shapes.
 */
package app.diagram.mapping;

import cb.petal.List;
import cb.petal.Location;
import cb.petal.ModVisView;
import cb.petal.ModuleVisibilityRelationship;
import cb.petal.PetalObject;
import cb.petal.View;

import java.awt.Point;
import java.util.Vector;

import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.PetalShapeMapper;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.diagram.Connector;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;

public class ModuleVisibilityHandler extends PetalShapeMapper {

  /**
   * Set in createShape; its quidu names the supplier module for both initShape and finishShape.
   */
  private ModuleVisibilityRelationship relationship;
  private Relationship2 dependency;

  public ModuleVisibilityHandler() {}

  @Override
  public ModelElement3 getModelElement() {
    return dependency;
  }

  @Override
  public void createShape(ModelRepository2 modelRepository, DiagramModel2 parentDiagram,
      ControllerRegistry controllerRegistry,
      PetalObject element, PageListDelegate delegate) {

    relationship = (ModuleVisibilityRelationship) element;
    dependency = (Relationship2) modelRepository.createElement("Dependency", true);

    String stereotypeString = relationship.getStereotype();
    addStereotypes(dependency, modelRepository, stereotypeString);
    setCommonProperties(relationship, dependency, modelRepository, parentDiagram);
    setResizable(true);
  }

  @Override
  public void updateShape(ModelRepository2 modelRepository, DiagramModel2 parentDiagram,
      ControllerRegistry controllerRegistry,
      PetalObject element, PageListDelegate delegate) {

    ModVisView modVisView = (ModVisView) element;

    Object icon = null;
    Connector connector = (Connector) ModelRegistry.getInstance().createPresentation("Dependency");
    // Registers the connector against this view so finishShape can fetch it by the view's tag.
    putViewShape(modVisView, connector);

    Vector pointList = new Vector();
    List list;
    Object obj;

    list = (List) modVisView.getProperty("vertices");
    // Without a vertices property the connector gets no points.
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
      // The array is sized exactly to the vector, so toArray fills it in place.
      pointList.toArray(pts);
      for (int ii = 0; ii < numLinkPoints; ++ii) {
	connector.addPoint(pts[ii]);
      }
    }

    applyShapeProperties(modVisView, null, dependency, connector,
	modelRepository, parentDiagram);
    setLocked(true);
  }

  @Override
  public void initShape(ControllerRegistry controllerRegistry, PageListDelegate delegate) {
    PetalShapeMapper classHandler = controllerRegistry.getByKey(
	relationship.getQuidu());

    // The supplier handler's model element must be a Classifier or this cast fails.
    Classifier classifier = (Classifier) classHandler.getModelElement();
    dependency.setSupplier(classifier);
    setFilled(true);
  }

  @Override
  public void finishShape(ControllerRegistry controllerRegistry, PageListDelegate delegate) {
    setModelElement(dependency);

    // Resolved once, before the loop, through the same quidu that initShape used.
    PetalShapeMapper supplierHandler = controllerRegistry.getByKey(
	relationship.getQuidu());

    // connection endpoints
    View[] views = getViews();
    if (views != null) {
      int numViews = views.length;
      for (int ii = 0; ii < numViews; ++ii) {
	ModVisView cView = (ModVisView) views[ii];
	int tag = cView.getTag();
	Connector connector = (Connector) findShapeByTag(tag);
	// the supplier end becomes the connector's target
	int supplierIndex = cView.getSupplier().getValue();
	// The supplier value indexes a shape held by the supplier module's handler, not by this one.
	connector.setTarget((DiagramNode) supplierHandler.findShapeByTag(supplierIndex));
      }
    }
    setExpanded(true);
  }
}
