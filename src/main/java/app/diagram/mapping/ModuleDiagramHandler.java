/*
 * Turns a petal module diagram into a component diagram. updateShape creates the sub-diagram,
 * attaches it to any parent, copies zoom and title, and maps the diagram's items into it. The
 * other lifecycle steps only advance the handler's state flags.
 */
package app.diagram.mapping;

import cb.petal.List;
import cb.petal.ModuleDiagram;
import cb.petal.PetalObject;

import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.ItemListMapper;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

public class ModuleDiagramHandler extends ItemListMapper {

  public ModuleDiagramHandler() {}

  @Override
  public ModelElement3 getModelElement() {
    // A diagram has no model element of its own, so this always returns null.
    return null;
  }

  @Override
  public void createShape(ModelRepository2 modelRepository, DiagramModel2 parentDiagram,
      ControllerRegistry controllerRegistry,
      PetalObject element, PageListDelegate delegate) {

    setResizable(true);
  }

  @Override
  public void updateShape(ModelRepository2 modelRepository, DiagramModel2 parentDiagram,
      ControllerRegistry controllerRegistry,
      PetalObject element, PageListDelegate delegate) {

    ModuleDiagram modDg = (ModuleDiagram) element;
    Diagram2 subDiagram = ModelRegistry.getInstance().createDiagram("ComponentDiagram");
    setSubDiagram(subDiagram);

    // For a diagram with no parent the sub-diagram is not attached anywhere, but its items are
    // still mapped.
    if (parentDiagram != null)
      parentDiagram.addDiagram(subDiagram);

    // Petal zoom is a percentage; dividing by 100.0 keeps the fraction, so 75 becomes 0.75 rather
    // than 0.
    subDiagram.setZoom(modDg.getZoom() / 100.0);
    subDiagram.setTitle(modDg.getTitle());

    List items = modDg.getItems();
    // Both the parent and the new sub-diagram are passed, so the items are mapped onto the
    // sub-diagram.
    mapItems(items, modelRepository, parentDiagram, controllerRegistry, subDiagram, delegate);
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
