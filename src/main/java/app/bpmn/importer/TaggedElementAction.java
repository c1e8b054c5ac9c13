/*
 * Collecting action that also fills a child filter's collection with each imported element.
 * Construction empties that collection first, so after a pass it holds only this action's non-null
 * results, in arrival order.
 */
package app.bpmn.importer;

import app.bpmn.shapes.AbstractModelBuilder;
import app.model.ChildFilter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;

class TaggedElementAction
  extends CollectElementAction
{
  private final ChildFilter tagContainer;
  final BpmnImporter processor;
  
  public TaggedElementAction(BpmnImporter processor, AbstractModelBuilder handler, ModelElement3 element, ChildFilter tagContainer)
  {
    super(processor, handler, element, tagContainer);
    this.processor = processor;
    this.tagContainer = tagContainer;
    ModelElementCollection collection = this.tagContainer.getValue();
    
    // clear the existing entries before new elements are collected
    ModelElement3[] existing = collection.toMetaModelElementArray();
    if (existing != null)
    {
      for (ModelElement3 child : existing) {
        collection.removeMetaModelElement(child);
      }
    }
  }
  
  @Override
  protected void onElementCreated(ModelElement3 created)
  {
    // Null results are skipped here, although the superclass still records them in its created
    // list.
    if (created != null) {
      this.tagContainer.getValue().addMetaModelElement(created);
    }
  }
}
