/*
 * Exports a connector, cast to Association2, as uml:Connector. prepareElement hands both ends,
 * "from" and then "to", to the context's exporter and does not call the superclass preparation.
 * exportProperties writes the header, the two ends as owned "end" children, and the model type in
 * the extension element. For a ConnectorElement it also writes the id of its type and a single
 * "redefinedConnector" attribute built by XmiContentLocator.idsOf from the redefined connectors.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import v.model.Association2;
import app.model.AssociationLink;
import app.model.ConnectorElement;
import app.model.ConnectorAware;
import app.model.ModelElement3;
import app.model.ModelLink;
import app.model.ModelElementCollection;
import app.melvobex.XmiExporter;
import xmi.model.XmiPropertyWriter;
import v.fkconstraint.XmiContentLocator;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class ConnectorWriter extends ModelElementExporter implements ModelLink, ConnectorAware
{
    @Override
    protected void prepareElement(ModelElement3 element, ExportContext exportContext)
    {
        final XmiExporter exporter = exportContext.getExporter();
        Association2 connector = (Association2) element;

        // Only the two ends are prepared; no other part of the connector goes through the exporter
        // in this pass.
        exporter.handleElement(connector.getFrom(), exportContext);
        exporter.handleElement(connector.getTo(), exportContext);
    }

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement childElement, ExportContext exportContext)
    {
        this.writeConnectorHeader(element, childElement, exportContext);

        Association2 connector = (Association2) element;

        // Protected, so a subclass can change how the ends are written without rewriting the rest
        // of the export.
        exportConnectorEnds(element, childElement, exportContext);

        XmlElement modelTypeElement = XmiPropertyWriter.getOrCreateExtension(childElement).addChild("modelType");
        modelTypeElement.setAttribute("value", element.getModelType());

        // The type and redefinition data exist only on ConnectorElement; other Association2
        // connectors stop after the modelType entry.
        if (connector instanceof ConnectorElement)
        {
            ConnectorElement connectorImpl = (ConnectorElement) element;
            AssociationLink type = connectorImpl.getType();
            if (type != null)
            {
                childElement.setAttribute("type", exportContext.getElementId(type));
            }
            ModelElementCollection redefs = connectorImpl.getRedefinedConnectors();
            // The attribute is written only when at least one connector is redefined. A null or
            // empty collection leaves it out.
            if (redefs != null && redefs.metaModelElementCount() > 0)
            {
                childElement.setAttribute("redefinedConnector",
                        XmiContentLocator.idsOf(redefs.toMetaModelElementArray(), exportContext));
            }
        }
    }

    /**
     * Writes the connector's two ends as its owned "end" children.
     */
    protected void exportConnectorEnds(ModelElement3 element, XmlElement childElement, ExportContext exportContext)
    {
        Association2 connector = (Association2) element;
        // Exactly two "end" children are always written, "from" before "to", so the order of the
        // ends in the output follows the connector's direction.
        XmlElement endElement = childElement.addChild("end");
        super.exportOwnedElement(connector.getFrom(), endElement, exportContext);

        endElement = childElement.addChild("end");
        super.exportOwnedElement(connector.getTo(), endElement, exportContext);
    }

    /**
     * Writes the connector header.
     */
    private void writeConnectorHeader(ModelElement3 element, XmlElement childElement, ExportContext exportContext)
    {
        // The xmi:type and id are written before the name, and all three go before the ends and
        // the extension.
        childElement.setAttribute("xmi:type", "uml:Connector");
        childElement.setAttribute("xmi:id", exportContext.getElementId(element));

        XmiPropertyIo.exportName(element, childElement);
    }
}
