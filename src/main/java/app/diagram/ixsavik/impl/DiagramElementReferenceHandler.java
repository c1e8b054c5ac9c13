/*
 * Writes a diagram-to-diagram reference to XML with the export context; on import, writeValue does
 * nothing and loadValue resolves the stored id through the importer's diagram lookup.
 */
package app.diagram.ixsavik.impl;

import app.welbevo.export.ExportContext;
import app.xml.XmlElement;
import app.importer3.XpdlImporter;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;

public class DiagramElementReferenceHandler extends DiagramValueHandler {
  @Override
  public void readValue(
    Diagram2 diagram,
    PropertyAccessor property,
    XmlElement root,
    ExportContext exportContext) {
    setDiagramRefProperty(
      (diagram).getId(),
      property.getName(), 
      property.getDiagramReferenceValue(), 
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
    String refId = getDiagramRefId(
      property.getName()
      , root);
    // Both the id and the found diagram must be non-null before setValue runs; a missing or
    // unknown id leaves the property as it was.
    if (refId != null) {
      Diagram2 refObj = importer.findDiagram(refId);
      if (refObj != null) {
        property.setValue(refObj);
      }
    }
  }
}
