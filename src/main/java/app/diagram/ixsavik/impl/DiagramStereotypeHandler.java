/*
 * Carries a diagram's stereotype lists between its PropertyAccessor and XML as string arrays; on
 * import it cleans the row and column lists of matrix and chart owners before setting them.
 */
package app.diagram.ixsavik.impl;

import app.welbevo.export.ExportContext;
import app.xml.XmlElement;
import app.importer3.XpdlImporter;
import app.diagram.ChartDiagramUI;
import app.diagram.Diagram2;
import app.model.DiagramMatrixModel;
import app.model.PropertyAccessor;

public class DiagramStereotypeHandler extends DiagramValueHandler {
  @Override
  public void readValue(
    Diagram2 diagram,
    PropertyAccessor property,
    XmlElement root,
    ExportContext exportContext) {
    setStringArrayProperty(
      (diagram).getId(),
      property.getName(), 
      property.getStereotypesValue(), 
      root);
  }

  @Override
  public void writeValue(
    XmlElement root,
    PropertyAccessor property,
    Diagram2 diagram,
    XpdlImporter importer) {
    String[] newValue = getStringArrayProperty(
      property.getName(), 
      root);
    // The property's owner, not the diagram parameter, decides whether the cleanup applies.
    Object element = property.getOwner();

    // Empty row/column stereotypes of matrix and chart owners are stored as null
    if ((
      ((element instanceof DiagramMatrixModel) && (
        property.getName().equals("rowStereotypes") || 
        property.getName().equals("columnStereotypes"))) || 
      ((element instanceof ChartDiagramUI) && (
        property.getName().equals("rowStereotypes") || 
        property.getName().equals("columnStereotypes")))) && 
      (newValue != null)) {
      // The array is changed in place: "A", "", null becomes "A", null, null, while null entries
      // and non-empty strings stay as they are.
      for (int i = 0, n = newValue.length; i < n; i++) {
        String value = newValue[i];
        if (value != null && value.length() == 0) {
          newValue[i] = null;
        }
      }
    }

    // Other names, other owners or a null array pass through unchanged.
    property.setValue(newValue);
  }
}
