/*
 * Builds an ObjectNode model element through the inherited typed creation, then tags it with the
 * centralBuffer stereotype; the build and finish hooks do nothing.
 */
package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.StereotypeProperty;

public class CentralBufferNodeMapping extends TypedElementMapping implements CallBehaviorProvider {

  public CentralBufferNodeMapping() {
    super("ObjectNode");
  }

  @Override
  protected void onBuild(ImportContext context) {
  }

  @Override
  protected ModelElement3 newModel(ImportContext context) {
    // The base element must exist before the stereotype can be added, and the cast assumes its
    // stereotypes property is a StereotypeProperty.
    ModelElement3 modelElement = super.newModel(context);
    // *CentralBuffer* stereotype
    StereotypeProperty stereotypes = (StereotypeProperty)modelElement.getModelPropertyByName("stereotypes");
    stereotypes.addStereotype("centralBuffer", context.getProject());
    return modelElement;
  }

  @Override
  protected void onFinish(ImportContext context) {
  }

}
