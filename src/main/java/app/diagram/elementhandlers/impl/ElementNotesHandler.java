/*
 * Carries an element's notes between its ElementAccessor and XML through the inherited string
 * helpers.
 */
package app.diagram.elementhandlers.impl;

import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.xml.XmlElement;
import app.model.ElementAccessor;

public class ElementNotesHandler extends ElementHandlerBase {
  @Override
  public void readValue(
    ElementAccessor property,
    XmlElement root,
    ExportContext exportContext) {
    setStringProperty(
      property.getElement().getId(),
      property.getName(), 
      property.getNotesValue(), 
      root);
  }

  @Override
  public void writeValue(
    XmlElement root,
    ElementAccessor property,
    XpdlImporter importer) {
    // The current notes value is passed along with name and root, and the returned value replaces
    // it.
    property.setValue(getStringProperty(
      property.getName(), 
      root, 
      property.getNotesValue()));
  }
}
