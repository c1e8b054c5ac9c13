/*
 * Writes an element's model reference to XML with the export context; on import, writeValue stays
 * empty and loadValue resolves the reference instead.
 */
package app.diagram.elementhandlers.impl;

import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.model.ElementAccessor;

public class ElementReferenceHandler extends ElementHandlerBase {
  @Override
  public void readValue(
    ElementAccessor property,
    XmlElement root,
    ExportContext exportContext) {
    setModelRefProperty(
      property.getElement().getId(),
      property.getName(), 
      property.getReferenceValue(), 
      root, 
      exportContext);
  }

  @Override
  public void writeValue(
    XmlElement root,
    ElementAccessor property,
    XpdlImporter importer) {
  }

  @Override
  public void loadValue(
    XmlElement root,
    ElementAccessor property,
    XpdlImporter importer) {
    super.loadValue(root, property, importer);
    String refId = getModelRefId(
      property.getName()
      , root);
    // The property is set only when an id is stored and the importer finds a matching model
    // element; otherwise the accessor keeps its previous value.
    if (refId != null) {
      ModelElement3 refObj = importer.findModelElement(refId);
      if (refObj != null) {
        property.setValue(refObj);
      }
    }
  }
}
