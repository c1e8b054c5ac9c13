/*
 * Renames diagram type names from the parent reader: CollaborationDiagram becomes
 * CommunicationDiagram, SequenceDiagram becomes InteractionDiagram and ImplementationDiagram
 * becomes ComponentDiagram; null and any other name are returned unchanged.
 */
package v.xmi.version12;

import app.diagram.sequence.ActivationPlacer;
import app.xml.XmlElement;

public class DiagramTypeReader12 extends ActivationPlacer
{
    @Override
    protected String getElementType(XmlElement e)
    {
        String type = super.getElementType(e);
        if(type != null)
        {
            if("CollaborationDiagram".equals(type))
            {
                type = "CommunicationDiagram";
            }
            else if("SequenceDiagram".equals(type))
            {
                type = "InteractionDiagram";
            }
            else if("ImplementationDiagram".equals(type))
            {
                type = "ComponentDiagram";
            }
        }
        return type;
    }
}
