/*
 * Builds a model element of a fixed type, as TypedElementMapping does, and then adds one
 * configured stereotype to it.
 */
package app.diagram.mapping2;

import app.model.ModelElement3;
import app.model.StereotypeProperty;
import app.diagram.importer.ImportContext;

public class StereotypedElementMapping extends TypedElementMapping {

  private final String stereotype;

  public StereotypedElementMapping(String elementType, String stereotype) {
    super(elementType);
    this.stereotype = stereotype;
  }

  @Override
  protected ModelElement3 newModel(ImportContext context) {
    ModelElement3 modelElement = super.newModel(context);
    // apply the configured stereotype
    if (stereotype != null) {
      StereotypeProperty stereotypes = (StereotypeProperty)modelElement.getModelPropertyByName("stereotypes");
      stereotypes.addStereotype(stereotype, context.getProject());
    }
    return modelElement;
  }

}
