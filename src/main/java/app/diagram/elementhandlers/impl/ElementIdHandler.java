/*
 * Carries an element's list of ids between its ElementAccessor and XML as a string array.
 */
package app.diagram.elementhandlers.impl;

import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.xml.XmlElement;
import app.model.ElementAccessor;

public class ElementIdHandler extends ElementHandlerBase {
  @Override
  public void readValue(
    ElementAccessor property,
    XmlElement root,
    ExportContext exportContext) {
    setStringArrayProperty(
      property.getElement().getId(),
      property.getName(), 
      property.getIdsValue(), 
      root);
  }

  @Override
  public void writeValue(
    XmlElement root,
    ElementAccessor property,
    XpdlImporter importer) {
    // Unlike most element handlers, no current value is passed in; only the name and root decide
    // the result.
    property.setValue(getStringArrayProperty(
      property.getName(), 
      root));
  }
}
