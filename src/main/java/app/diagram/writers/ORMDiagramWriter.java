/*
 * Applies the column options and then the default-package option to an ORM diagram, both read from
 * the same node.
 */
package app.diagram.writers;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.modeling.ui.Concept;
import app.model.ORMDiagramUI;

public class ORMDiagramWriter extends DiagramWriter {
   @Override
   protected void writeProperties(Concept diagram, XmlElement node, String version, DiagramContext context) {
      ORMDiagramUI gp = (ORMDiagramUI) diagram;
      writeColumnOptions( gp, node,   version );
      writePackageOptions( gp, node, version );
   }
}
