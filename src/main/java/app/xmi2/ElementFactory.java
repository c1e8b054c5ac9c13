package app.xmi2;

import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.xml.XmlElement;

/**
 * Returning null from either method means the element is not handled by this factory.
 */
public interface ElementFactory
{
  /**
   * Creates a builder for the given xml element, or null if the element
   * is not handled.
   */
  public DiagramElementBuilder createDiagramElement (XmlElement element);

  public DiagramImporter createDiagram (XmlElement element);

}
