/*
 * Applies only the showDefaultPackage option to an object diagram; a missing child element keeps
 * the current value.
 */
package app.diagram.writers;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.modeling.ui.Concept;
import app.diagram.ObjectDiagramUI;

public class ObjectDiagramWriter extends DiagramWriter {
   @Override
   protected void writeProperties(Concept diagram, XmlElement node, String version, DiagramContext context) {
      ObjectDiagramUI objectDiagramUI = (ObjectDiagramUI) diagram;
      writePackageOptions( objectDiagramUI, node, version );
   }
}
