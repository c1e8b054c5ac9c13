/*
 * Element action that imports each XML element it receives through the importer, using the
 * builder, owner element and property fixed at construction, and keeps every result in arrival
 * order. The onElementCreated hook runs for each result before it is stored, so subclasses can
 * react to it. getCreatedElements returns a snapshot of the results so far.
 */
package app.bpmn.importer;

import java.util.ArrayList;
import java.util.Collection;

import app.bpmn.shapes.AbstractModelBuilder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

class CollectElementAction
  extends ElementAction
{
  private AbstractModelBuilder handler;
  private ModelElement3 element;
  private ModelProperty property;
  private Collection<ModelElement3> createdElements = new ArrayList();
  final BpmnImporter processor;
  
  public CollectElementAction(BpmnImporter processor, AbstractModelBuilder handler, ModelElement3 element, ModelProperty property)
  {
    this.processor = processor;
    this.handler = handler;
    this.element = element;
    this.property = property;
  }
  
  @Override
  public void apply(XmlElement xmlElement)
  {
    ModelElement3 created = this.processor.importElement(xmlElement, this.handler, this.element, this.property);
    
    // The hook sees the result before it is recorded; whatever importElement returns, including
    // null, is passed on and then stored.
    onElementCreated(created);
    this.createdElements.add(created);
  }
  
  protected void onElementCreated(ModelElement3 created) {}
  
  public ModelElement3[] getCreatedElements()
  {
    // Builds a new array on each call, sized to the current count; it is empty if apply was never
    // called.
    return this.createdElements.toArray(new ModelElement3[this.createdElements.size()]);
  }
}
