/*
 * Creates ExcludingElementMapping builders, each for one element type and using the exclusion list
 * given at construction.
 */
package app.diagram.mapping2;

import app.diagram.importer.BuilderFactory;
import app.diagram.importer.ViewBuilder;

public class ExcludingMapperFactory implements BuilderFactory {

  private final String elementType;
  private final String[] excludedTypes;
  
  public ExcludingMapperFactory(String elementType, String[] excludedTypes) {
    this.elementType = elementType;
    this.excludedTypes = excludedTypes;
  }

  /**
   * The single-value form wraps the one excluded type in a one-element array.
   */
  public ExcludingMapperFactory(String elementType, String excludedType) {
    this.elementType = elementType;
    this.excludedTypes = new String[1];
    this.excludedTypes[0] = excludedType;
  }
  
  public ViewBuilder createBuilder(Object element) {
    // The element argument is ignored, and every builder shares this factory's array rather than a
    // copy of it.
    return new ExcludingElementMapping(elementType, excludedTypes);
  }

}
