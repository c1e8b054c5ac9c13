/*
 * Applies only the component options, which also set the default-package option because
 * writeComponentOptions calls writePackageOptions; no other field is read.
 */
package app.diagram.writers;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.modeling.ui.Concept;
import app.diagram.ComponentDiagramUI;

public class ComponentDiagramWriter extends DiagramWriter {

   @Override
   protected void writeProperties(Concept diagram, XmlElement diagramNode, String version, DiagramContext context) {
      ComponentDiagramUI componentDiagramUI = (ComponentDiagramUI) diagram;
      writeComponentOptions( componentDiagramUI, diagramNode, version );
   }


}
