/*
 * Creates a fresh StereotypedElementMapping on each call, ignoring the element argument and
 * passing on the type and stereotype fixed at construction.
 */
package app.diagram.mapping2;

import app.diagram.importer.BuilderFactory;
import app.diagram.importer.ViewBuilder;

public class StereotypedMapperFactory implements BuilderFactory {

  private final String elementType;
  private final String stereotype;
  
  public StereotypedMapperFactory(String elementType, String stereotype) {
    this.elementType = elementType;
    this.stereotype = stereotype;
  }

  public ViewBuilder createBuilder(Object element) {
    return new StereotypedElementMapping(elementType, stereotype);
  }

}
