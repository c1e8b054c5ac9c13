/*
 * Renames the type reported by SequenceDiagramReader: CollaborationDiagram becomes
 * CommunicationDiagram, SequenceDiagram becomes InteractionDiagram, ImplementationDiagram becomes
 * ComponentDiagram and StateMachineDiagram becomes StateDiagram; other types, and null, pass
 * through unchanged.
 */
package v.diagram.importer;

import app.xmi.sequence.SequenceDiagramReader;
import app.xml.XmlElement;

public class DiagramTypeNormalizer extends SequenceDiagramReader {

   @Override
   protected String getElementType(XmlElement xmlNode) {
      String type = super.getElementType(xmlNode);
      if (type != null) {
         if ("CollaborationDiagram".equals(type)) {
            type = "CommunicationDiagram";
         } else
         if ("SequenceDiagram".equals(type)) {
            type = "InteractionDiagram";
         } else
         if ("ImplementationDiagram".equals(type)) {
            type = "ComponentDiagram";
         } else
         if ("StateMachineDiagram".equals(type)) {
            type = "StateDiagram";
         }
      }
      return type;
   }
}
