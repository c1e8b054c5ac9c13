/*
 * Carries an element's size value between its ElementAccessor and XML through the inherited
 * dimension helpers.
 */
package app.diagram.elementhandlers.impl;

import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.xml.XmlElement;
import app.model.ElementAccessor;

public class ElementSizeHandler extends ElementHandlerBase {
  @Override
  public void readValue(
    ElementAccessor property,
    XmlElement root,
    ExportContext exportContext) {
    setDimensionProperty(
      property.getElement().getId(),
      property.getName(), 
      property.getSizeValue(), 
      root);
  }

  @Override
  public void writeValue(
    XmlElement root,
    ElementAccessor property,
    XpdlImporter importer) {
    // Name, root and the accessor's current size value go in, and the result is stored back with
    // setValue.
    property.setValue(getDimensionProperty(
      property.getName(), 
      root, 
      property.getSizeValue()));
  }
}
