/*
 * Applies the component options to a deployment diagram: showComponentOption, then
 * showDefaultPackage, each kept when its child element is missing.
 */
package app.diagram.writers;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.modeling.ui.Concept;
import app.diagram.DeploymentDiagramUI;

public class DeploymentDiagramWriter extends DiagramWriter {
   @Override
   protected void writeProperties(Concept diagram, XmlElement node, String version, DiagramContext context) {
      DeploymentDiagramUI deploymentDiagramUI = (DeploymentDiagramUI) diagram;
      writeComponentOptions( deploymentDiagramUI, node, version );
   }
}
