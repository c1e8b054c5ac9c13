/*
 * Carries an element's visibility value between its ElementAccessor and XML through the same
 * boolean helpers as ElementFlagHandler.
 */
package app.diagram.elementhandlers.impl;

import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.xml.XmlElement;
import app.model.ElementAccessor;

public class ElementVisibilityHandler extends ElementHandlerBase {
  @Override
  public void readValue(
    ElementAccessor property,
    XmlElement root,
    ExportContext exportContext) {
    setBooleanProperty(
      property.getElement().getId(),
      property.getName(), 
      property.getVisibilityValue(), 
      root);
  }

  @Override
  public void writeValue(
    XmlElement root,
    ElementAccessor property,
    XpdlImporter importer) {
    // Name, root and the current visibility value go in, and the result is stored back with
    // setValue.
    property.setValue(getBooleanProperty(
      property.getName(), 
      root, 
      property.getVisibilityValue()));
  }
}
