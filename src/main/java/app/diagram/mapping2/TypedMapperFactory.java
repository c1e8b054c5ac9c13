/*
 * Creates a fresh TypedElementMapping on each call with the type fixed at construction, ignoring
 * the element argument.
 */
package app.diagram.mapping2;

import app.diagram.importer.BuilderFactory;
import app.diagram.importer.ViewBuilder;

public class TypedMapperFactory implements BuilderFactory {

  private final String elementType;
  
  public TypedMapperFactory(String elementType) {
    this.elementType = elementType;
  }

  public ViewBuilder createBuilder(Object element) {
    return new TypedElementMapping(elementType);
  }

}
