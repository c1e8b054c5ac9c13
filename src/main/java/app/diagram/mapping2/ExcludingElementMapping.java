/*
 * Builds a model element of a fixed type, as TypedElementMapping does, but skips any stereotype
 * that appears in a configured exclusion list.
 */
package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.model.ModelElement3;

public class ExcludingElementMapping extends TypedElementMapping {

  private final String[] excludedTypes;

  public ExcludingElementMapping(String elementType, String[] excludedTypes) {
    super(elementType);
    this.excludedTypes = excludedTypes;
  }

  @Override
  protected void applyStereotype(ModelElement3 modelElement, String stereotype, ImportContext context) {
    for (int index = 0, length = excludedTypes.length; index < length; ++index) {
      // Matching is exact and case-sensitive, and the first hit returns without applying anything.
      if (stereotype.equals(excludedTypes[index])) {
        return;
      }
    }
    super.applyStereotype(modelElement, stereotype, context);
  }

}
