/*
 * Base type for an operation applied to one XML element at a time.
 */
package app.bpmn.importer;

import app.xml.XmlElement;

abstract class ElementAction
{
  public abstract void apply(XmlElement element);
}
