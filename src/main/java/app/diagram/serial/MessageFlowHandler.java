/*
 * Stores two optional references of a message flow connector, its return message flow and its
 * partner link pool, as idref children on export. afterImport resolves them through the context's
 * view lookup in the connector's diagram. importEntry is empty.
 */
package app.diagram.serial;

import v.diagram.BpMessageFlowConnector;
import app.diagram.DiagramElement;
import app.shapes.LaneShape;
import app.xmi.UmlXmiNames;
import app.xmi.export.ExportContext;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xml.XmlElement;

/**
 * An Entry handler to export/import the message flows references of BpMessageFlowConnectors.
 *
 */
public class MessageFlowHandler implements UmlXmiNames, WriteCodec
{
    /** Write returnMessageFlow and partnerLinkPool refs */
    public void exportEntry(DiagramElement obj, XmlElement elem, ExportContext context)
    {
        BpMessageFlowConnector node = (BpMessageFlowConnector)obj;
        // Each reference is written only when it is set, so an absent child means the reference
        // was null.
        if (node.getReturnMessageFlow() != null) // return activated
        {
            XmlElement refElem = elem.addChild("returnMessageFlow");
            refElem.setAttribute("idref", node.getReturnMessageFlow().getId());
        }
        if (node.getPartnerLinkPool() != null) // partner link activated
        {
            XmlElement refElem = elem.addChild("partnerLinkPool");
            refElem.setAttribute("idref", node.getPartnerLinkPool().getId());
        }
    }

    @Override
    public void importEntry(DiagramElement obj, XmlElement elem, DiagramContext context, DiagramElementBuilder builder)
    {
    }

    /** Read returnMessageFlow and partnerLinkPool entries */
    public void afterImport(DiagramElement obj, DiagramContext context, XmlElement elem)
    {
        BpMessageFlowConnector node = (BpMessageFlowConnector)obj;
        XmlElement returnElem = elem.getChild("returnMessageFlow", 0);

        if (returnElem != null)
        {
            // A child without an idref attribute is ignored.
            String idref = returnElem.getAttribute("idref", (String)null);
            if (idref != null)
            {
                DiagramElement returnFlow = context.findViewByName(obj.getDiagram(), idref);
                // The instanceof check also rejects a null lookup result, so an unknown id, or one
                // that resolves to another kind of element, leaves the reference unset.
                if (returnFlow instanceof BpMessageFlowConnector) {
                    node.setReturnMessageFlow((BpMessageFlowConnector) returnFlow);
                }
            }
        }
        XmlElement poolElem = elem.getChild("partnerLinkPool", 0);

        if (poolElem != null)
        {
            String idref = poolElem.getAttribute("idref", (String)null);
            if (idref != null)
            {
                DiagramElement partnerLink = context.findViewByName(obj.getDiagram(), idref);
                // As above, only a LaneShape is accepted as the partner link pool; anything else
                // leaves the current value in place.
                if (partnerLink instanceof LaneShape) {
                    node.setPartnerLinkPool((LaneShape) partnerLink);
                }
            }
        }
    }
}
