/*
 * Base for objects that make diagram figures for one graphics record of a model element;
 * ModelElementView.createGraphics collects them per view and attachTo calls configure on each.
 */
package v.diagram.view;

import java.awt.Color;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.importer3.XpdlImporter;
import app.model.ConceptTypeRegistry;
import app.model.ModelElement3;
import app.welbevo.export.ColorPalette;
import app.xml.XmlElement;

public abstract class ViewFactory2 {
  
  public abstract DiagramElement createDefaultFigure();

  public abstract DiagramElement createFigure(XmlElement sourceElement, ModelElement3 contextModel, ModelElementView schemaElement, ModelElementView ownerView, XpdlImporter importer);

  public abstract void configure(XpdlImporter importer);

  /** Makes the figure of the element read (createFigure). */
  public void initialize(XmlElement sourceElement, ModelElement3 contextModel, ModelElementView schemaElement, ModelElementView ownerView, XpdlImporter importer) {
    createFigure(sourceElement, contextModel, schemaElement, ownerView, importer);
  }

  /**
   * Returns the first proposed type name the diagram supports, else the first proposal, else null.
   * Example: proposals X, Y with only Y supported give Y; with neither supported, the result is X.
   */
  protected static final String findPreferredName(String modelElementName, Diagram2 scheme) {
    String result = null;
    String[] proposedNames = ConceptTypeRegistry.getInstance().getProposedNames(modelElementName);
    int count =  proposedNames == null ? 0 : proposedNames.length;
    for (int i = 0; i < count; i++) {
      if (scheme.isSupportedType(proposedNames[i])) {
        result = proposedNames[i];
        break;
      }
    }
    if (result == null && count > 0) {
      result = proposedNames[0];
    }
    return result;
  }
  
  /**
   * Delegates to the shared ColorPalette.
   */
  public static Color getColor(int index) {
    return ColorPalette.getColor(index);
  }
  
}
