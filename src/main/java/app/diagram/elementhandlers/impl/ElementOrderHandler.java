/*
 * Carries an element's order value between its ElementAccessor and XML through the inherited
 * integer helpers.
 */
package app.diagram.elementhandlers.impl;

import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.xml.XmlElement;
import app.model.ElementAccessor;

public class ElementOrderHandler extends ElementHandlerBase {
  @Override
  public void readValue(
    ElementAccessor property,
    XmlElement root,
    ExportContext exportContext) {
    setIntegerProperty(
      property.getElement().getId(),
      property.getName(), 
      property.getOrderValue(), 
      root);
  }

  @Override
  public void writeValue(
    XmlElement root,
    ElementAccessor property,
    XpdlImporter importer) {
    // Name, root and the accessor's current order value go in, and the result is stored back with
    // setValue.
    property.setValue(getIntegerProperty(
      property.getName(), 
      root, 
      property.getOrderValue()));
  }
}
