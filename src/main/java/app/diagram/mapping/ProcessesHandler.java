/*
 * Acts as a container: createShape hands the petal list of processors and devices to addShapes,
 * and the other steps only advance state flags. It creates no model element or shape of its own.
 */
package app.diagram.mapping;

import cb.petal.List;
import cb.petal.PetalObject;
import cb.petal.Processes;

import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.PetalShapeMapper;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.DiagramModel2;

public class ProcessesHandler extends PetalShapeMapper {

  public ProcessesHandler() {}

  @Override
  public ModelElement3 getModelElement() {
    // No model element is created for the container, so this always returns null.
    return null;
  }

  @Override
  public void createShape(ModelRepository2 modelRepository, DiagramModel2 parentDiagram,
      ControllerRegistry controllerRegistry,
      PetalObject element, PageListDelegate delegate) {

    Processes processes = (Processes) element;
    List list = processes.getProcsNDevs();
    addShapes(list, modelRepository, parentDiagram, controllerRegistry, delegate);

    setResizable(true);
  }

  @Override
  public void updateShape(ModelRepository2 modelRepository, DiagramModel2 parentDiagram,
      ControllerRegistry controllerRegistry,
      PetalObject element, PageListDelegate delegate) {
    // There is no view of its own to build, so this only marks the step done.
    setLocked(true);
  }

  @Override
  public void initShape(ControllerRegistry controllerRegistry, PageListDelegate delegate) {
    setFilled(true);
  }

  @Override
  public void finishShape(ControllerRegistry controllerRegistry, PageListDelegate delegate) {
    setExpanded(true);
  }
}
