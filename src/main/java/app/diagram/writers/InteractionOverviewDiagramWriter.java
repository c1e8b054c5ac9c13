/*
 * Applies only the default-package option; the cast rejects any diagram that is not an
 * InteractionOverviewDiagramUI with ClassCastException.
 */
package app.diagram.writers;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.modeling.ui.Concept;
import app.diagram.InteractionOverviewDiagramUI;

public class InteractionOverviewDiagramWriter extends DiagramWriter {
   @Override
   protected void writeProperties(Concept diagram, XmlElement node, String version, DiagramContext context) {
      writePackageOptions( (InteractionOverviewDiagramUI) diagram, node, version );
   }
}
