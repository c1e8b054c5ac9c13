/*
 * Carries a diagram's quality score between its PropertyAccessor and XML as an integer; on import
 * it overrides the read value for diagrams that already existed.
 */
package app.diagram.ixsavik.impl;

import app.welbevo.export.ExportContext;
import app.xml.XmlElement;
import app.importer3.XpdlImporter;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;

public class DiagramQualityScoreHandler extends DiagramValueHandler {
  @Override
  public void readValue(
    Diagram2 diagram,
    PropertyAccessor property,
    XmlElement root,
    ExportContext exportContext) {
    setIntegerProperty(
      (diagram).getId(),
      property.getName(), 
      property.getQualityScoreValue(), 
      root);
  }

  @Override
  public void writeValue(
    XmlElement root,
    PropertyAccessor property,
    Diagram2 diagram,
    XpdlImporter importer) {
    int value = getIntegerProperty(
      property.getName(), 
      root, 
      property.getQualityScoreValue());

    // An existing diagram whose imported score differs from the current one gets -1
    if ("qualityScore".equals(property.getName())) {
      // Example: with a current score of 80, an imported 75 on an existing diagram gives -1, while
      // an imported 80 keeps 80; a diagram the importer created keeps 75.
      if (!importer.isCreatedDiagram(diagram)) {
        if (value != property.getQualityScoreValue()) {
          value = -1;
        }
      }
    }

    property.setValue(value);
  }
}
