/*
 * Writes a named node's swimlane as a swimlane child carrying the id of its ModelRef. In
 * afterImport it looks that id up among the diagram's elements to restore the link. importEntry is
 * empty.
 */
package app.diagram.serial;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.util.Logger;
import app.shapes.ModelRef;
import app.shape.NamedNode;
import app.xmi.UmlXmiNames;
import app.xmi.export.ExportContext;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xml.XmlElement;

/**
 * An Entry handler to export/import the swimlane references in NamedNodes.
 *
 */
public class SwimlaneHandler implements UmlXmiNames, WriteCodec
{
    /** Write swimlane ref */
    public void exportEntry(DiagramElement obj, XmlElement elem, ExportContext context)
    {
        NamedNode node = (NamedNode)obj;
        // No swimlane child is written when the node has no ModelRef.
        if (node.getModelRef() != null) {
            XmlElement refElem = elem.addChild("swimlane");
            refElem.setAttribute("idref", node.getModelRef().getId());
        }
    }

    @Override
    public void importEntry(DiagramElement obj, XmlElement elem, DiagramContext context, DiagramElementBuilder builder)
    {
    }

    /** Read swimlane ref */
    public void afterImport(DiagramElement obj, DiagramContext context, XmlElement elem)
    {
        // Without a diagram there are no elements to search, so only a warning is logged and the
        // reference stays unset.
        Diagram2 dia = obj.getDiagram();
        if (dia != null)
        {
            NamedNode node = (NamedNode) obj;
            XmlElement refElement = elem.getChild("swimlane", 0);
            if (refElement != null)
            {
                String idref = refElement.getAttribute("idref", (String) null);
                if (idref != null)
                {
                    // The lookup walks the diagram's element iterator through
                    // DiagramElementBuilder.findElementById rather than the import context. Only a
                    // ModelRef result is accepted, so a null result or any other match leaves the
                    // node unchanged.
                    DiagramElement parent = DiagramElementBuilder.findElementById(dia.getElementIterator(), idref);
                    if (parent instanceof ModelRef) {
                        node.setModelRef((ModelRef) parent);
                    }
                }
            }
        }
        else
        {
            Logger.warn("[XMI Exporter] DiagramElement has no Diagram");
        }
    }
}
