/*
 * Declares the element handler contract: readValue hands an accessor's value toward XML with an
 * export context, and writeValue sets it from XML with an importer.
 */
package app.diagram.elementhandlers.impl;

import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.xml.XmlElement;
import app.model.ElementAccessor;

public abstract class ElementHandlerBase extends DiagramElementHandlerBase {
  public abstract void readValue(
    ElementAccessor property,
    XmlElement root,
    ExportContext exportContext);

  public abstract void writeValue(
    XmlElement root,
    ElementAccessor property,
    XpdlImporter importer);

  /**
   * Empty by default; ElementReferenceHandler overrides it.
   */
  public void loadValue(
    XmlElement root,
    ElementAccessor property,
    XpdlImporter importer) {
  }
}
