/*
 * Applies class diagram options: the row-grid flag, then the shared column options, which read
 * showRowGrid again from the same node, so both reads set the same value.
 */
package app.diagram.writers;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.diagram.ClassDiagramUI;
import app.modeling.ui.Concept;

public class ClassDiagramWriter extends DiagramWriter {
    @Override
   protected void writeProperties(Concept diagram, XmlElement node, String version, DiagramContext context) {
      ClassDiagramUI classDiagramUI = (ClassDiagramUI) diagram;
      classDiagramUI.setShowRowGrid( readBoolean( node, "showRowGrid", version, classDiagramUI.isShowRowGrid() ) );
      writeColumnOptions( classDiagramUI, node, version );
   }
}
