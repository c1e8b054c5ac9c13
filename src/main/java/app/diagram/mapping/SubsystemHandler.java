/*
 * Maps a petal subsystem to a Subsystem model element and its diagram node. createShape maps three
 * things from the petal object: visible modules and physical presentations become shapes, and
 * physical models become child models of the new element. updateShape builds the node shape, and
 * initShape only marks its step done.
 */
package app.diagram.mapping;

import cb.petal.List;
import cb.petal.PetalObject;
import cb.petal.SubSysView;
import cb.petal.SubSystem;

import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.PetalShapeMapper;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;

public class SubsystemHandler extends PetalShapeMapper {

  private SubSystem subsystem;
  /**
   * Kept as a plain ModelElement3 rather than a Classifier. The updateShape parameter of the same
   * name hides it, hence this.element there.
   */
  private ModelElement3 element;

  public SubsystemHandler() {}

  @Override
  public ModelElement3 getModelElement() {
    return element;
  }

  @Override
  public void createShape(ModelRepository2 modelRepository, DiagramModel2 parentDiagram,
      ControllerRegistry controllerRegistry,
      PetalObject petalObject, PageListDelegate delegate) {

    subsystem = (SubSystem) petalObject;
    element = modelRepository.createElement("Subsystem", true);
    String stereotypeStr = subsystem.getPropertyAsString("stereotype");
    addStereotypes(element, modelRepository, stereotypeStr);

    List list = (List) subsystem.getProperty("visible_modules");
    if (list != null) {
      addShapes(list, modelRepository, parentDiagram, controllerRegistry, delegate);
    }

    list = subsystem.getPhysicalModels();
    if (list != null) {
      // Physical models are attached under the subsystem element instead of being added only as
      // shapes.
      addChildModels(element, list, modelRepository, parentDiagram,
	  controllerRegistry, delegate);
    }

    list = subsystem.getPhysicalPresentations();
    if (list != null) {
      addShapes(list, modelRepository, parentDiagram, controllerRegistry, delegate);
    }

    setCommonProperties(subsystem, element, modelRepository, parentDiagram);

    setResizable(true);
  }

  @Override
  public void updateShape(ModelRepository2 modelRepository, DiagramModel2 parentDiagram,
      ControllerRegistry controllerRegistry,
      PetalObject element, PageListDelegate delegate) {

    SubSysView subSysView = (SubSysView) element;

    Object icon = null;

    // The default size, 95 high by 75 wide, is set before the node is built and the view's
    // properties are applied.
    setDefaultHeight(95);
    setDefaultWidth(75);
    DiagramNode diagNode = (DiagramNode) ModelRegistry.getInstance().createPresentation("Subsystem");
    putViewShape(subSysView, diagNode);

    // The this qualifier reaches the field; plain element would be the PetalObject parameter.
    applyShapeProperties(subSysView, subSysView.getLabel(), this.element, diagNode,
	modelRepository, parentDiagram);

    setLocked(true);
  }

  @Override
  public void initShape(ControllerRegistry controllerRegistry, PageListDelegate delegate) {
    setFilled(true);
  }

  @Override
  public void finishShape(ControllerRegistry controllerRegistry, PageListDelegate delegate) {
    // Publishes the subsystem element as this handler's model element at the final step.
    setModelElement(element);
    setExpanded(true);
  }
}
