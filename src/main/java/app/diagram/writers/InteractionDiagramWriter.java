/*
 * Links an interaction diagram to its communication diagram by reference, in the same way as the
 * communication writer, then applies the shared sequence options.
 */
package app.diagram.writers;

import app.diagram.ContainerDiagramView;
import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.view.CommunicationDiagram;
import app.modeling.ui.Concept;
import app.diagram.ComponentDescriptor;

public class InteractionDiagramWriter extends DiagramWriter
{

   @Override
   protected void writeProperties(Concept diagram, XmlElement node, String version, DiagramContext context) {
      ComponentDescriptor interactionDiagram = (ComponentDescriptor) diagram;
      Concept newColDiagram=readElement(node, "communicationDiagram", version, interactionDiagram.getCommunicationDiagram(), context);
      // Only null or a CommunicationDiagram is stored; a reference that resolves to another type
      // leaves the current link in place. A missing child returns the current link, which is set
      // back unchanged.
      if(newColDiagram==null || newColDiagram instanceof CommunicationDiagram) {
            CommunicationDiagram col = (CommunicationDiagram) newColDiagram;
            interactionDiagram.setCommunicationDiagram( col );
      }
      writeSequenceOptions( (ContainerDiagramView) interactionDiagram, node, version, context );
   }

}
