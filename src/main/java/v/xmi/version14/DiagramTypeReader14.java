/*
 * Translates the type read by the diagram view importer: CollaborationDiagram to
 * CommunicationDiagram, SequenceDiagram to InteractionDiagram, ImplementationDiagram to
 * ComponentDiagram; null or other names come back unchanged.
 */
package v.xmi.version14;

import xmi.diagram2.DiagramViewImporter;
import app.xml.XmlElement;

public class DiagramTypeReader14 extends DiagramViewImporter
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
