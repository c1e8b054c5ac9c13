/*
 * Declares the diagram handler contract: readValue hands a property toward XML for a given diagram
 * with an export context, and writeValue sets it from XML with an importer.
 */
package app.diagram.ixsavik.impl;

import app.welbevo.export.ExportContext;
import app.xml.XmlElement;
import app.importer3.XpdlImporter;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;

public abstract class DiagramValueHandler extends DiagramPropertyHandlerBase {
  public abstract void readValue(
    Diagram2 diagram,
    PropertyAccessor property,
    XmlElement root,
    ExportContext exportContext);

  public abstract void writeValue(
    XmlElement root,
    PropertyAccessor property,
    Diagram2 diagram,
    XpdlImporter importer);

  /**
   * Empty by default; DiagramResourceHandler and DiagramElementReferenceHandler override it to
   * resolve stored ids.
   */
  public void loadValue(
    XmlElement root,
    PropertyAccessor property,
    XpdlImporter importer) {
  }
}
