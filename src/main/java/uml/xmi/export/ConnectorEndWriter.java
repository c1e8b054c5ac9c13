/*
 * Writes a relationship end as uml:ConnectorEnd with its id and name, plus its model type as a
 * "modelType" value in the extension element. It then writes a "role" reference to the owning
 * relationship and the multiplicity. Only for ConnectorEnd instances that have an instance set, it
 * also writes an "instance" value in the extension element.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ConnectorEnd;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class ConnectorEndWriter extends ModelElementExporter
{
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement childElement, ExportContext exportContext)
    {
        childElement.setAttribute("xmi:type", "uml:ConnectorEnd");
        childElement.setAttribute("xmi:id", exportContext.getElementId(element));

        XmiPropertyIo.exportName(element, childElement);
    
        XmlElement modelTypeElement = XmiPropertyWriter.getOrCreateExtension(childElement).addChild("modelType");
        modelTypeElement.setAttribute("value", element.getModelType());

        // The cast requires every element routed here to be a RelationshipEnd2.
        this.writeRole((RelationshipEnd2) element, childElement, exportContext);

        XmiPropertyIo.exportMultiplicity(element, childElement, exportContext, true);

        if (element instanceof ConnectorEnd)
        {
            ConnectorEnd connectorEnd = (ConnectorEnd) element;
            // The "instance" entry is written only when the end is a ConnectorEnd and its instance
            // is non-null; other ends produce no such entry.
            if (connectorEnd.getInstance() != null)
            {
                XmlElement instanceElement = XmiPropertyWriter.getOrCreateExtension(childElement).addChild("instance");
                instanceElement.setAttribute("xmi:value", connectorEnd.getInstance());
            }
        }
    }

    /**
     * Protected so that a subclass can change how the role is referenced. Here the role is the id
     * of the relationship model that owns this end.
     */
    protected void writeRole(RelationshipEnd2 connectorEnd, XmlElement childElement, ExportContext objWriteContext)
    {
        childElement.setAttribute("role", objWriteContext.getElementId(connectorEnd.getRelationshipModel()));
    }
}
