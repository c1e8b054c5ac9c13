/*
 * Applies the requirement diagram's showAttributes option, read as an integer rather than a flag,
 * and then the default-package option.
 */
package app.diagram.writers;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.modeling.ui.Concept;
import app.generated.RequirementDiagramUI;

public class RequirementDiagramWriter extends DiagramWriter {

   @Override
   protected void writeProperties(Concept diagram, XmlElement node, String version, DiagramContext context) {
      RequirementDiagramUI requirementDiagramUI = (RequirementDiagramUI) diagram;
      requirementDiagramUI.setShowAttributes( readInt( node, "showAttributes", version, requirementDiagramUI.getShowAttributes() ) );
      writePackageOptions( requirementDiagramUI, node, version );
   }
}
