/*
 * Once the partition's model element exists, reads the "node" and "edge" reference lists from its
 * XML, looks each id up in the diagram context and adds every element found to the partition's
 * contents collection. The work happens in resolveReferences, so it only sees elements that are
 * already bound in the context. Ids that resolve to nothing are skipped without any report.
 */
package model.uml.elements;

import app.diagram12.DiagramContext;
import app.uml.mapping2.ActivityPartitionMapper;
import app.xmi.util2.XmiValues;
import app.model.ActivityPartition;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.xml.XmlElement;

/**
 * we manually restore relationships between activity group and its content
 *
 */
public class ActivityGroupHandler extends ActivityPartitionMapper
{

    /**
     * resolve model elements associated with XML
     * @param context DiagramContext
     */
    @Override
    protected void resolveReferences(DiagramContext context)
    {
        // Only an ActivityPartition has a contents collection; any other element, including null,
        // leaves this method with nothing to do.
        ModelElement3 element = getModelElement();

        // distribute content of ActivityPartitions/Groups
        if (element instanceof ActivityPartition)
        {
            XmlElement xmlElement = getXmlElement();
            ModelElementCollection contents = ((ActivityPartition) element).getContents();
            int nSize;
            String[] stringsNode = XmiValues.getTokenValues(xmlElement, "node");

            // A missing "node" attribute comes back as null and counts as zero entries, so the
            // loop is skipped; the same rule applies to "edge" below.
            nSize = (stringsNode == null) ? 0 : stringsNode.length;

            for (int i = 0; i < nSize; i++)
            {
                ModelElement3 resolvedNode = context.findModel(stringsNode[i]);

                if (resolvedNode != null)
                {
                    // Nodes are added before edges, each in the order its id appears in the
                    // attribute.
                    contents.addMetaModelElement(resolvedNode);
                }
            }

            String[] stringsEdge = XmiValues.getTokenValues(xmlElement, "edge");

            nSize = (stringsEdge == null) ? 0 : stringsEdge.length;

            for (int i = 0; i < nSize; i++)
            {
                ModelElement3 resolvedEdge = context.findModel(stringsEdge[i]);

                if (resolvedEdge != null)
                {
                    contents.addMetaModelElement(resolvedEdge);
                }
            }
        }
    }

}
