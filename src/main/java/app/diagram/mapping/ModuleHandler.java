/*
 * Maps a petal module to a Component classifier and its diagram node. createShape keeps the
 * module's visible-module relationships and maps them as child shapes. initShape makes this
 * component the client of each relationship's model element and points each of their connectors'
 * source at this module's shape. ModuleVisibilityHandler fills in the supplier and target side.
 */
package app.diagram.mapping;

import cb.petal.List;
import cb.petal.ModView;
import cb.petal.ModVisView;
import cb.petal.Module;
import cb.petal.PetalObject;
import cb.petal.Relationship;
import cb.petal.View;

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

// used for Components
public class ModuleHandler extends PetalShapeMapper {

  private Module module;
  private Classifier component;
  /**
   * Null when the module has no visible_modules property; otherwise it is in the same order as
   * that list.
   */
  private Relationship[] visibleRelationships;

  public ModuleHandler() {}

  @Override
  public ModelElement3 getModelElement() {
    return component;
  }

  @Override
  public void createShape(ModelRepository2 modelRepository, DiagramModel2 parentDiagram,
      ControllerRegistry controllerRegistry,
      PetalObject element, PageListDelegate delegate) {

    module = (Module) element;
    component = (Classifier) modelRepository.createElement("Component", true);

    List list = (List) module.getProperty("visible_modules");
    if (list != null) {
      int relationshipListSize = list.size();
      visibleRelationships = new Relationship[relationshipListSize];
      for (int ii = 0; ii < relationshipListSize; ++ii)
	visibleRelationships[ii] = (Relationship) list.get(ii);
      // The relationships go to addShapes with the registry that initShape later searches by each
      // relationship's quid.
      addShapes(list, modelRepository, parentDiagram, controllerRegistry, delegate);
    }

    setCommonProperties(module, component, modelRepository, parentDiagram);

    setResizable(true);
  }

  @Override
  public void updateShape(ModelRepository2 modelRepository, DiagramModel2 parentDiagram,
      ControllerRegistry controllerRegistry,
      PetalObject element, PageListDelegate delegate) {

    ModView modView = (ModView) element;

    // The default size is set before the component shape is built and the view's properties are
    // applied.
    setDefaultHeight(75);
    setDefaultWidth(40);
    DiagramNode diagNode = (DiagramNode) ModelRegistry.getInstance().createPresentation("Component");
    putViewShape(modView, diagNode);

    applyShapeProperties(modView, modView.getLabel(), component, diagNode,
	modelRepository, parentDiagram);

    setLocked(true);
  }

  @Override
  public void initShape(ControllerRegistry controllerRegistry, PageListDelegate delegate) {
    // Skipped when createShape found no visible modules.
    if ((visibleRelationships != null) && (visibleRelationships != null)) {
      int numConnections = visibleRelationships.length;
      for (int ii = 0; ii < numConnections; ++ii) {
	Relationship rel = visibleRelationships[ii];
	PetalShapeMapper mapper = controllerRegistry.getByKey(rel.getQuid());
	// The relationship's handler must yield a Relationship2, as ModuleVisibilityHandler's
	// dependency does.
	Relationship2 relationship2 = (Relationship2) mapper.getModelElement();
	relationship2.setClient(component);
	View[] views = mapper.getViews();
	// A relationship with no views still gets this component as client but gets no connector
	// source.
	if (views == null)
	  continue;
	int numViews = views.length;
	for (int jj = 0; jj < numViews; ++jj) {
	  ModVisView modVisView = (ModVisView) views[jj];
	  // The client value is a tag of this module's own shapes, while the connector belongs to the
	  // relationship's handler.
	  int clientIndex = modVisView.getClient().getValue();

	  Connector connector = (Connector) mapper.findShapeByTag(modVisView.getTag());
	  connector.setSource((DiagramNode) findShapeByTag(clientIndex));
	}
      }
    }
    setFilled(true);
  }

  @Override
  public void finishShape(ControllerRegistry controllerRegistry, PageListDelegate delegate) {
    setModelElement(component);
    setExpanded(true);
  }
}
