/*
 * Carries an element's title between its ElementAccessor and XML through the same string helpers
 * as ElementNotesHandler.
 */
package app.diagram.elementhandlers.impl;

import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.xml.XmlElement;
import app.model.ElementAccessor;

public class ElementTitleHandler extends ElementHandlerBase {
  @Override
  public void readValue(
    ElementAccessor property,
    XmlElement root,
    ExportContext exportContext) {
    setStringProperty(
      property.getElement().getId(),
      property.getName(), 
      property.getTitleValue(), 
      root);
  }

  @Override
  public void writeValue(
    XmlElement root,
    ElementAccessor property,
    XpdlImporter importer) {
    // The current title value goes in with name and root, and the result replaces it via setValue.
    property.setValue(getStringProperty(
      property.getName(), 
      root, 
      property.getTitleValue()));
  }
}
