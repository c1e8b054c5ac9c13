/*
 * Applies only the showDefaultPackage option to an overview diagram; a missing child element keeps
 * the current value.
 */
package app.diagram.writers;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.modeling.ui.Concept;
import generated.OverviewDiagramUI;

public class OverviewDiagramWriter extends DiagramWriter {
   @Override
   protected void writeProperties(Concept diagram, XmlElement node, String version, DiagramContext context) {
      OverviewDiagramUI overviewDiagram = (OverviewDiagramUI) diagram;
      writePackageOptions( overviewDiagram, node, version );
   }
}
