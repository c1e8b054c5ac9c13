/*
 * Carries an element's flag value between its ElementAccessor and XML through the inherited
 * boolean helpers.
 */
package app.diagram.elementhandlers.impl;

import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.xml.XmlElement;
import app.model.ElementAccessor;

public class ElementFlagHandler extends ElementHandlerBase {
  @Override
  public void readValue(
    ElementAccessor property,
    XmlElement root,
    ExportContext exportContext) {
    setBooleanProperty(
      property.getElement().getId(),
      property.getName(), 
      property.getFlagValue(), 
      root);
  }

  @Override
  public void writeValue(
    XmlElement root,
    ElementAccessor property,
    XpdlImporter importer) {
    // The current flag value is passed in with the name and root, and the result is stored back
    // with setValue.
    property.setValue(getBooleanProperty(
      property.getName(), 
      root, 
      property.getFlagValue()));
  }
}
