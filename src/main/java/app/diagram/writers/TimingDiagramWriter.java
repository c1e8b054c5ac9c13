/*
 * Applies only the default-package option to a timing diagram, keeping the current value when the
 * showDefaultPackage child is absent.
 */
package app.diagram.writers;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.modeling.ui.Concept;
import app.diagram.TimingDiagramUI;

public class TimingDiagramWriter extends DiagramWriter {
   @Override
   protected void writeProperties(Concept diagram, XmlElement node, String version, DiagramContext context) {
      TimingDiagramUI timingDiagramUI = (TimingDiagramUI) diagram;
      writePackageOptions( timingDiagramUI, node, version );
   }
}
