/*
 * Element action that passes every XML element it receives, together with the builder fixed at
 * construction, to the importer's linkElement call.
 */
package app.bpmn.importer;

import app.bpmn.shapes.AbstractModelBuilder;
import app.xml.XmlElement;

class ValidateElementAction
  extends ElementAction
{
  private AbstractModelBuilder handler;
  final BpmnImporter processor;
  
  public ValidateElementAction(BpmnImporter processor, AbstractModelBuilder handler)
  {
    this.processor = processor;
    this.handler = handler;
  }
  
  @Override
  public void apply(XmlElement element)
  {
    this.processor.linkElement(element, this.handler);
  }
}
