/*
 * Carries an element's layout value between its ElementAccessor and XML through the inherited
 * point helpers.
 */
package app.diagram.elementhandlers.impl;

import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.xml.XmlElement;
import app.model.ElementAccessor;

public class ElementLayoutHandler extends ElementHandlerBase {
  @Override
  public void readValue(
    ElementAccessor property,
    XmlElement root,
    ExportContext exportContext) {
    setPointProperty(
      property.getElement().getId(),
      property.getName(), 
      property.getLayoutValue(), 
      root);
  }

  @Override
  public void writeValue(
    XmlElement root,
    ElementAccessor property,
    XpdlImporter importer) {
    // Name, root and the accessor's current layout value go in, and the result is written back
    // with setValue.
    property.setValue(getPointProperty(
      property.getName(), 
      root, 
      property.getLayoutValue()));
  }
}
