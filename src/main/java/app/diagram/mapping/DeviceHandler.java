/*
 * Maps a petal device to a Node classifier and its diagram node. createShape hands the device's
 * connections to addShapes and gives each connection its own AssociationEnd, stored at the same
 * index. initShape then uses each connection's handler to make that end, typed as this node, the
 * association's "from" end. It also points each connection connector's source at this device's
 * shape, found by the view's client tag. The connector targets are set by AssociationLinkHandler.
 */
package app.diagram.mapping;

import cb.petal.ConnectionRelationship;
import cb.petal.ConnectionView;
import cb.petal.Device;
import cb.petal.DeviceView;
import cb.petal.List;
import cb.petal.PetalObject;
import cb.petal.View;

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

public class DeviceHandler extends PetalShapeMapper {

  private Device device;
  private Classifier node;
  /**
   * Parallel to connectionEnds: both are filled together and have the same length. Both stay null
   * when the device has no connections property.
   */
  private ConnectionRelationship[] connections;
  private RelationshipEnd2[] connectionEnds;

  public DeviceHandler() {}

  @Override
  public ModelElement3 getModelElement() {
    return node;
  }

  @Override
  public void createShape(ModelRepository2 modelRepository, DiagramModel2 parentDiagram,
      ControllerRegistry controllerRegistry,
      PetalObject element, PageListDelegate delegate) {

    device = (Device) element;
    node = (Classifier) modelRepository.createElement("Node", true);
    // Created even when the device has no connections. For three connections, index 0 reuses this
    // end and indexes 1 and 2 get fresh ones, giving three distinct ends.
    RelationshipEnd2 connectionEnd = (RelationshipEnd2) modelRepository.createElement("AssociationEnd", true);

    String stereotypeStr = device.getPropertyAsString("stereotype");
    addStereotypes(node, modelRepository, stereotypeStr);

    List list = (List) device.getProperty("connections");
    if (list != null) {
      int connectionListSize = list.size();
      connections = new ConnectionRelationship[connectionListSize];
      connectionEnds = new RelationshipEnd2[connectionListSize];
      for (int ii = 0; ii < connectionListSize; ++ii) {
	connections[ii] = (ConnectionRelationship) list.get(ii);
	connectionEnds[ii] = (ii == 0) ? connectionEnd
	    : (RelationshipEnd2) modelRepository.createElement("AssociationEnd", true);
      }
      // The connection relationships go to addShapes along with the registry, and initShape later
      // looks each one up in that registry by its quid.
      addShapes(list, modelRepository, parentDiagram, controllerRegistry, delegate);
    }

    setCommonProperties(device, node, modelRepository, parentDiagram);

    setResizable(true);
  }

  @Override
  public void updateShape(ModelRepository2 modelRepository, DiagramModel2 parentDiagram,
      ControllerRegistry controllerRegistry,
      PetalObject element, PageListDelegate delegate) {

    DeviceView deviceView = (DeviceView) element;

    // The default size is set before the node shape is built and the view's properties are
    // applied.
    setDefaultHeight(75);
    setDefaultWidth(40);
    DiagramNode diagNode = (DiagramNode) ModelRegistry.getInstance().createPresentation("Node");
    putViewShape(deviceView, diagNode);

    applyShapeProperties(deviceView, deviceView.getLabel(), node, diagNode,
	modelRepository, parentDiagram);

    setLocked(true);
  }

  @Override
  public void initShape(ControllerRegistry controllerRegistry, PageListDelegate delegate) {
    // Skipped entirely when createShape found no connections list.
    if ((connections != null) && (connections != null)) {
      int numConnections = connections.length;
      for (int ii = 0; ii < numConnections; ++ii) {
	ConnectionRelationship conn = connections[ii];
	PetalShapeMapper mapper = controllerRegistry.getByKey(conn.getQuid());
	// The connection's handler must map an AssociationLink, as AssociationLinkHandler does.
	AssociationLink assoc = (AssociationLink) mapper.getModelElement();
	// Each connection this device has gets its own end object.
	connectionEnds[ii].setType(node);
	assoc.setFrom(connectionEnds[ii]);
	View[] views = mapper.getViews();
	// A connection without views still receives its "from" end but gets no connector source.
	if (views == null)
	  continue;
	int numViews = views.length;
	for (int jj = 0; jj < numViews; ++jj) {
	  ConnectionView cView = (ConnectionView) views[jj];
	  // The client value is a tag of one of this device's own shapes, while the connector itself
	  // comes from the connection's handler.
	  int clientIndex = cView.getClient().getValue();

	  Connector connector = (Connector) mapper.findShapeByTag(cView.getTag());
	  connector.setSource((DiagramNode) findShapeByTag(clientIndex));
	}
      }
    }
    setFilled(true);
  }

  @Override
  public void finishShape(ControllerRegistry controllerRegistry, PageListDelegate delegate) {
    // Publishes the node as this handler's model element at the final step, after initShape has
    // used it.
    setModelElement(node);
    setExpanded(true);
  }
}
