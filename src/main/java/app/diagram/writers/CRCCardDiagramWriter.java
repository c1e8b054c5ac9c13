/*
 * Supplies no diagram-specific properties, so only the common ones read by writeCommon apply to
 * CRC card diagrams.
 */
package app.diagram.writers;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.modeling.ui.Concept;

public class CRCCardDiagramWriter extends DiagramWriter {
   @Override
   protected void writeProperties(Concept diagram, XmlElement node, String version, DiagramContext context) {
   }
}
