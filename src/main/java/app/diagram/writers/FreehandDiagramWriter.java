/*
 * Applies the freehand diagram's type string and its default-package option; when a type child
 * exists, readString passes null to getString as the default instead of the current type.
 */
package app.diagram.writers;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.modeling.ui.Concept;
import app.diagram.FreehandDiagramUI;

public class FreehandDiagramWriter extends DiagramWriter {
   @Override
   protected void writeProperties(Concept diagram, XmlElement node, String version, DiagramContext context) {
      FreehandDiagramUI freehandDiagramUI = (FreehandDiagramUI) diagram;
      freehandDiagramUI.setType( readString( node, "type", version, freehandDiagramUI.getType() ) );
      writePackageOptions( freehandDiagramUI, node, version );
   }
}
