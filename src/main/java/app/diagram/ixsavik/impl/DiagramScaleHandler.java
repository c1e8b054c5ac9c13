/*
 * Carries a diagram's scale between its PropertyAccessor and XML through the inherited double
 * helpers, keyed by diagram id and property name.
 */
package app.diagram.ixsavik.impl;

import app.welbevo.export.ExportContext;
import app.xml.XmlElement;
import app.importer3.XpdlImporter;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;

public class DiagramScaleHandler extends DiagramValueHandler {
  @Override
  public void readValue(
    Diagram2 diagram,
    PropertyAccessor property,
    XmlElement root,
    ExportContext exportContext) {
    setDoubleProperty(
      (diagram).getId(),
      property.getName(), 
      property.getScaleValue(), 
      root);
  }

  @Override
  public void writeValue(
    XmlElement root,
    PropertyAccessor property,
    Diagram2 diagram,
    XpdlImporter importer) {
    // The current scale value goes in with name and root, and the result is stored back with
    // setValue.
    property.setValue(getDoubleProperty(
      property.getName(), 
      root, 
      property.getScaleValue()));
  }
}
