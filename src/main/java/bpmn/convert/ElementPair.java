package bpmn.convert;

import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * Associates a created trigger with the XML node
 * that defines it.
 */
class ElementPair
{
  // Model element (trigger).
  public final ModelElement3 element;
  // XML node defining the trigger.
  public final XmlElement definition;

  /**
   * Kept so that each trigger can be resolved against its own definition node later.
   */
  public ElementPair(
          ModelElement3 element,
          XmlElement definition)
  {
    this.element = element;
    this.definition = definition;
  }
}
