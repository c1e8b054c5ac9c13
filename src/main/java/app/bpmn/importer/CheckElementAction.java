/*
 * Element action that passes every XML element it receives, together with the builder fixed at
 * construction, to the importer's finalizeElement call.
 */
package app.bpmn.importer;

import app.bpmn.shapes.AbstractModelBuilder;
import app.xml.XmlElement;

class CheckElementAction
  extends ElementAction
{
  private AbstractModelBuilder handler;
  final BpmnImporter processor;
  
  public CheckElementAction(BpmnImporter processor, AbstractModelBuilder handler)
  {
    this.processor = processor;
    this.handler = handler;
  }
  
  @Override
  public void apply(XmlElement element)
  {
    this.processor.finalizeElement(element, this.handler);
  }
}
