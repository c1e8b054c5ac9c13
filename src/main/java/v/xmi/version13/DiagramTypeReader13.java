/*
 * Wraps the parent reader's getElementType, translating three names: CollaborationDiagram to
 * CommunicationDiagram, SequenceDiagram to InteractionDiagram and ImplementationDiagram to
 * ComponentDiagram. A null type and every other name pass through exactly as read.
 */
package v.xmi.version13;

import app.diagram.sequence.compat.ElementNameReader;
import app.xml.XmlElement;

/**
 * Maps older diagram type names to the ones currently used.
 *
 */
public class DiagramTypeReader13 extends ElementNameReader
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
