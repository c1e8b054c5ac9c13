/*
 * Swallows nodes the import should skip: buildElement creates nothing, and the only child filter
 * matches the ignoredElement name.
 */
package bpmn.convert;

import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.model.ModelElement3;
import app.model.ModelProperty;

/**
 * Ignores elements and does not create model elements.
 */
public class IgnoredElementConverter
        extends AbstractModelBuilder
{

  /**
   * Creates a new IgnoredElementConverter instance.
   */
  public IgnoredElementConverter() {}

  @Override
  protected ElementFilter[] getDescriptors()
  {
    return new ElementFilter[] {
        new ElementFilter(elementNames.ignoredElement),
    };
  }

  /**
   * Left empty, so nothing is added to the model for this node and setModel is never called.
   */
  @Override
  protected void buildElement(
          BpmnImporter importer,
          AbstractModelBuilder parent,
          ModelElement3 context,
          ModelProperty parentProperty)
  {
  }
}
