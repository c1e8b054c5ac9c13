/*
 * Writes a diagram's resource reference to XML with the export context; writeValue is empty, and
 * loadValue resolves the stored id to a model element through the importer.
 */
package app.diagram.ixsavik.impl;

import app.welbevo.export.ExportContext;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.importer3.XpdlImporter;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;

public class DiagramResourceHandler extends DiagramValueHandler {
  @Override
  public void readValue(
    Diagram2 diagram,
    PropertyAccessor property,
    XmlElement root,
    ExportContext exportContext) {
    setModelRefProperty(
      (diagram).getId(),
      property.getName(), 
      property.getResourceValue(), 
      root, 
      exportContext);
  }

  @Override
  public void writeValue(
    XmlElement root,
    PropertyAccessor property,
    Diagram2 diagram,
    XpdlImporter importer) {
  }

  @Override
  public void loadValue(
    XmlElement root,
    PropertyAccessor property,
    XpdlImporter importer) {
    super.loadValue(root, property, importer);
    String refId = getModelRefId(
      property.getName()
      , root);
    // setValue runs only when an id is stored and findModelElement returns an element, so an
    // unresolved id leaves the previous resource in place.
    if (refId != null) {
      ModelElement3 refObj = importer.findModelElement(refId);
      if (refObj != null) {
        property.setValue(refObj);
      }
    }
  }
}
