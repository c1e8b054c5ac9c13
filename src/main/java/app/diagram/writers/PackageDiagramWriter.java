/*
 * Applies only the showDefaultPackage option to a package diagram; a missing child element keeps
 * the current value.
 */
package app.diagram.writers;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.modeling.ui.Concept;
import generated.PackageDiagramUI;

public class PackageDiagramWriter extends DiagramWriter {
   @Override
   protected void writeProperties(Concept diagram, XmlElement node, String version, DiagramContext context) {
      PackageDiagramUI packageDiagramUI = (PackageDiagramUI) diagram;
      writePackageOptions( packageDiagramUI, node, version );
   }
}
