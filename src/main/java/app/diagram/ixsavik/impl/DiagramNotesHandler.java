/*
 * Carries a diagram's notes between its PropertyAccessor and XML through the inherited string
 * helpers, keyed by diagram id and property name.
 */
package app.diagram.ixsavik.impl;

import app.welbevo.export.ExportContext;
import app.xml.XmlElement;
import app.importer3.XpdlImporter;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;

public class DiagramNotesHandler extends DiagramValueHandler {
  @Override
  public void readValue(
    Diagram2 diagram,
    PropertyAccessor property,
    XmlElement root,
    ExportContext exportContext) {
    setStringProperty(
      (diagram).getId(),
      property.getName(), 
      property.getNotesValue(), 
      root);
  }

  @Override
  public void writeValue(
    XmlElement root,
    PropertyAccessor property,
    Diagram2 diagram,
    XpdlImporter importer) {
    // The current notes value goes in with name and root, and the returned value replaces it.
    property.setValue(getStringProperty(
      property.getName(), 
      root, 
      property.getNotesValue()));
  }
}
