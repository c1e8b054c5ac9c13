/*
 * Carries an element's stroke value between its ElementAccessor and XML, sharing the color helpers
 * with ElementFillHandler.
 */
package app.diagram.elementhandlers.impl;

import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.xml.XmlElement;
import app.model.ElementAccessor;

public class ElementStrokeHandler extends ElementHandlerBase {
  @Override
  public void readValue(
    ElementAccessor property,
    XmlElement root,
    ExportContext exportContext) {
    setColorProperty(
      property.getElement().getId(),
      property.getName(), 
      property.getStrokeValue(), 
      root);
  }

  @Override
  public void writeValue(
    XmlElement root,
    ElementAccessor property,
    XpdlImporter importer) {
    // The current stroke value is passed along with name and root, and whatever comes back
    // replaces it.
    property.setValue(getColorProperty(
      property.getName(), 
      root, 
      property.getStrokeValue()));
  }
}
