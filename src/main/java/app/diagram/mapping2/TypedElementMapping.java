/*
 * Builds a model element whose type is the string given at construction, passing the element data
 * on unchanged. The build and finish hooks do nothing, and subclasses extend newModel or
 * applyStereotype.
 */
package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model.ModelElement3;

public class TypedElementMapping extends ModelObjectBuilder {

  private final String elementType;

  public TypedElementMapping(String elementType) {
    this.elementType = elementType; 
  }

  @Override
  protected void onBuild(ImportContext context) {
  }

  @Override
  protected ModelElement3 newModel(ImportContext context) {
    return createModel(elementType, getData(), context);
  }

  @Override
  protected void onFinish(ImportContext context) {
  }

}
