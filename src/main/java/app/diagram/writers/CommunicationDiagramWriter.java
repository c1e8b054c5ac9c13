/*
 * Links a communication diagram to its interaction diagram by reference, then applies the shared
 * sequence options.
 */
package app.diagram.writers;

import app.diagram.ContainerDiagramView;
import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.view.CommunicationDiagram;
import app.modeling.ui.Concept;
import app.diagram.ComponentDescriptor;

public class CommunicationDiagramWriter extends DiagramWriter {
   @Override
   protected void writeProperties(Concept diagram, XmlElement node, String version, DiagramContext context) {
      CommunicationDiagram colUI = (CommunicationDiagram) diagram;

      Concept newSeqDiagram=readElement(node, "interactionDiagram", version, colUI.getInteractionDiagram(), context);
      // A found element of another type is ignored and the link is left unchanged; a null result
      // clears it. When the child is missing, the current link comes back and is set again.
      if(newSeqDiagram==null ||  newSeqDiagram instanceof ComponentDescriptor )  {
            ComponentDescriptor seq = (ComponentDescriptor)newSeqDiagram;
            colUI.setInteractionDiagram( seq );
      }

      writeSequenceOptions( (ContainerDiagramView) colUI, node, version, context );
   }
}
