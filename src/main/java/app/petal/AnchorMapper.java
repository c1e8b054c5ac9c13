/*
 * Maps an attach-view prototype onto a diagram connector tied to the shared "Anchor" relationship
 * element. createShape looks up that element. updateShape takes the currently selected "Anchor"
 * connector, copies the view's vertices into it scaled down, and applies the shape properties.
 * finishShape then binds each connector's client and supplier ends to shapes owned by other
 * mappers, found through the registry. updateShape and finishShape both use the anchor field that
 * createShape sets, so createShape has to run first.
 */
package app.petal;

import cb.petal.AttachView;
import cb.petal.List;
import cb.petal.Location;
import cb.petal.PetalObject;
import cb.petal.View;

import java.awt.Point;
import java.util.Vector;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.mapping.listener.PageListDelegate;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.Relationship2;

public class AnchorMapper extends PetalShapeMapper {
  /**
   * Relationship element found under the "Anchor" name in createShape. It is returned as this
   * mapper's model element and handed to applyShapeProperties and reassociateShapes.
   */
  Relationship2 anchor;
  /**
   * Create the UML Entity that represents this shape.
   * @param repository ModelRepository2
   * @param diagram DiagramModel2
   * @param registry ControllerRegistry
   * @param prototype PetalObject
   * @param delegate PageListDelegate
   */
  @Override
  public void createShape( ModelRepository2 repository, DiagramModel2 diagram,
                           ControllerRegistry registry,
                           PetalObject prototype, PageListDelegate delegate) {
    anchor = (Relationship2) repository.findElement("Anchor", true);
    setResizable(true);
  }

  /**
   * Update configuration of UML Entity.
   * @param repository ModelRepository2
   * @param diagram DiagramModel2
   * @param registry ControllerRegistry
   * @param prototype PetalObject
   * @param delegate PageListDelegate
   */
  @Override
  public void updateShape( ModelRepository2 repository, DiagramModel2 diagram,
                           ControllerRegistry registry,
                           PetalObject prototype, PageListDelegate delegate) {
    AttachView attachView = (AttachView) prototype;
    // The connector is not built here: it is whatever the model registry currently holds as the
    // "Anchor" selection, and it is bound to the view before any points are added.
    Connector connector = (Connector) ModelRegistry.getInstance()
        .getSelection("Anchor");
    putViewShape(attachView, connector);
    Vector points = new Vector();
    List jypoints = (List) attachView.getProperty("vertices");

    if (jypoints != null) {
      int size = jypoints.size();
      for (int i = 0; i < size; i++) {
        Location loc = (Location) jypoints.get(i);
        double x = loc.getFirstValue();
        double y = loc.getSecondValue();
        // Vertex coordinates are divided by 3.125 and truncated, so a vertex at (1000, 1562)
        // becomes the point (320, 499).
        x /= 3.125;
        y /= 3.125;

        points.add(new Point((int) x, (int) y));
      }
    }
    int npoints = points.size();
    // A view with no vertices list, or an empty one, adds no points to the connector.
    if (npoints > 0) {
      Point array[] = new Point[npoints];
      points.toArray(array);
      for (int i=0; i < npoints; i++)
      connector.addPoint(array[i]);
    }
    applyShapeProperties(attachView, null, anchor, connector, repository, diagram);
    setLocked(true);
  }

  /**
   * Get UML Entity associated with this shape
   * @return ModelElement3
   */
  @Override
  public ModelElement3 getModelElement() {
    return anchor;
  }

  /**
   * Initialize the shape in the context of API.
   * @param registry ControllerRegistry
   * @param delegate PageListDelegate
   */
  @Override
  public void initShape(ControllerRegistry registry, PageListDelegate delegate) {
    setFilled(true);
  }

  @Override
  public void finishShape(ControllerRegistry registry, PageListDelegate delegate) {
    reassociateShapes(anchor);

    // Each view held by this mapper is an attach view whose client and supplier carry tags. Those
    // tags are resolved in the mapper registered for the same parent node and tag.
    View[] views = getViews();
    if (views != null) {
      for (View view : views) {
        AttachView anchorView = (AttachView) view;
        int clientId = anchorView.getClient().getValue();
        int supplierId = anchorView.getSupplier().getValue();
        PetalShapeMapper client = registry.findByNodeAndTag(anchorView.getParent(), clientId);
        PetalShapeMapper supplier = registry.findByNodeAndTag(anchorView.getParent(), supplierId);
        Connector connector = (Connector) findShapeByTag(anchorView.getTag());
        // An end's shape is looked up by that end's tag first. If that finds nothing, the other
        // mapper's first shape is used, and a mapper with no shapes leaves that end unset.
        DiagramElement stored = supplier.findShapeByTag(supplierId);
        if (stored == null && supplier.getShapes().length > 0)
          stored = supplier.getShapes()[0];
        // Node ends and connector ends go to different setters, so an anchor can attach to a box
        // or to another line; a shape of any other type is not attached.
        if (stored instanceof DiagramNode)
          connector.setSupplierNode((DiagramNode) stored);
        else if (stored instanceof Connector)
          connector.setSupplierConnector((Connector) stored);
        stored = client.findShapeByTag(clientId);
        if (stored == null && client.getShapes().length > 0)
          stored = client.getShapes()[0];
        if (stored instanceof DiagramNode)
          connector.setClientNode((DiagramNode) stored);
        else if (stored instanceof Connector)
          connector.setClientConnector((Connector) stored);
      }
    }
    setExpanded(true);
  }
}
