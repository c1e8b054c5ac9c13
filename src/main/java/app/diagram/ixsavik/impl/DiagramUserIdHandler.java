/*
 * Carries a diagram's user ID between its PropertyAccessor and XML as a string; on import it may
 * divert the value away from the property.
 */
package app.diagram.ixsavik.impl;

import app.welbevo.export.ExportContext;
import app.naming.AccessPolicy;
import app.xml.XmlElement;
import app.importer3.XpdlImporter;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;

public class DiagramUserIdHandler extends DiagramValueHandler {
  @Override
  public void readValue(
    Diagram2 diagram,
    PropertyAccessor property,
    XmlElement root,
    ExportContext exportContext) {
    setStringProperty(
      (diagram).getId(),
      property.getName(), 
      property.getUserIdValue(), 
      root);
  }

  @Override
  public void writeValue(
    XmlElement root,
    PropertyAccessor property,
    Diagram2 diagram,
    XpdlImporter importer) {
    // The value is always read first; for a restricted diagram it goes into importer.messageLog
    // with the diagram and name, and for any other name or an unrestricted diagram, setValue
    // stores it as usual.
    String userkey = getStringProperty(
      property.getName(), 
      root, 
      property.getUserIdValue());

    // For restricted diagrams the user ID goes to the importer instead of the property
    if ("userID".equals(property.getName()) && 
      AccessPolicy.getInstance().isRestricted(diagram)) {
      importer.messageLog.addEntry(diagram, 
        property.getName(), 
        userkey);
    } else {
      property.setValue(userkey);
    }
  }
}
