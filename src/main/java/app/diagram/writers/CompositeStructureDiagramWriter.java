/*
 * Applies the component options to a composite structure diagram; writeComponentOptions reads
 * showComponentOption and then showDefaultPackage from the same node.
 */
package app.diagram.writers;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.diagram.CompositeStructureDiagramUI;
import app.modeling.ui.Concept;

public class CompositeStructureDiagramWriter extends DiagramWriter {
   @Override
   protected void writeProperties(Concept diagram, XmlElement node, String version, DiagramContext context) {
      CompositeStructureDiagramUI compositeStructureDiagramUI = (CompositeStructureDiagramUI) diagram;
      writeComponentOptions( compositeStructureDiagramUI, node, version );
   }
}
