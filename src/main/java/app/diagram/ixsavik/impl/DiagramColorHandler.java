/*
 * Carries a diagram's color value between its PropertyAccessor and XML as an int array, keyed by
 * diagram id and property name.
 */
package app.diagram.ixsavik.impl;

import app.welbevo.export.ExportContext;
import app.xml.XmlElement;
import app.importer3.XpdlImporter;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;

public class DiagramColorHandler extends DiagramValueHandler {
  @Override
  public void readValue(
    Diagram2 diagram,
    PropertyAccessor property,
    XmlElement root,
    ExportContext exportContext) {
    setIntArrayProperty(
      (diagram).getId(),
      property.getName(), 
      property.getColorValue(), 
      root);
  }

  @Override
  public void writeValue(
    XmlElement root,
    PropertyAccessor property,
    Diagram2 diagram,
    XpdlImporter importer) {
    // No current value is passed in, so only what is under root decides the result.
    property.setValue(getIntArrayProperty(
      property.getName(), 
      root));
  }
}
