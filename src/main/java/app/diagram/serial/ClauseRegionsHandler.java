/*
 * Saves and restores a conditional node's clause regions, each a triple of body region, test
 * region and clause model strings. Export writes the regular regions as clauseRegion children of
 * clauseRegions and the else region as a single clauseRegion inside elseRegion. importEntry merges
 * the regions it reads into the node's existing ones and replaces the else region; afterImport
 * does nothing. The private read and write helpers keep the three attribute names in one place on
 * each side.
 */
package app.diagram.serial;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram.DiagramElement;
import app.shapes.ClauseRegion;
import app.shapes.ConditionalNode;
import app.xmi.UmlXmiNames;
import app.xmi.export.ExportContext;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xml.XmlElement;

/**
 * Handler for import / export of ClauseRegions.
 *
 */
public class ClauseRegionsHandler implements UmlXmiNames, WriteCodec
{
    public void exportEntry(DiagramElement dObj, XmlElement parent, ExportContext exportContext)
    {
        ConditionalNode cNode = (ConditionalNode)dObj;
        ClauseRegion[] regions = cNode.getClauseRegions();
        // A null array counts as empty, and then no clauseRegions element is written at all.
        int length = regions == null ? 0 : regions.length;
        if (length > 0)
        {
            XmlElement xmlElement = parent.addChild("clauseRegions");
            for (int i = 0; i < length; i++)
            {
                writeClauseRegion(regions[i], xmlElement);
            }
        }

        // The else region is written independently, so it appears even when there are no regular
        // regions.
        if (cNode.getElseRegion() != null)
        {
            XmlElement elseElement = parent.addChild("elseRegion");
            writeClauseRegion(cNode.getElseRegion(), elseElement);
        }
    }

    private void writeClauseRegion(ClauseRegion cRegion, XmlElement parent)
    {
        XmlElement elem = parent.addChild("clauseRegion");
        // Null values are left out, and readAttribute turns a missing attribute back into null, so
        // a null field survives the round trip.
        writeAttribute("bodyRegion", cRegion.getBodyRegion(), elem);
        writeAttribute("testRegion", cRegion.getTestRegion(), elem);
        writeAttribute("clauseModel", cRegion.getClauseModel(), elem);
    }

    private void writeAttribute(String attrName, String attrValue, XmlElement parent)
    {
        if (attrValue != null)
        {
            parent.setAttribute(attrName, attrValue);
        }
    }

    public void importEntry(DiagramElement dObj, XmlElement parent, DiagramContext openContext, DiagramElementBuilder builder)
    {
        ConditionalNode cNode = (ConditionalNode)dObj;
        XmlElement xmlElement = parent.getChild("clauseRegions", 0);
        if (xmlElement != null)
        {
            // The merged list starts with the node's current regions in their order; regions read
            // from the XML are appended after them.
            Collection clauseRegions = new ArrayList();
            ClauseRegion[] regions = cNode.getClauseRegions();
            int length = regions == null ? 0 : regions.length;
            for (int i = 0; i < length; i++)
            {
                clauseRegions.add(regions[i]);
            }
            Iterator it = xmlElement.getChildren("clauseRegion");
            while (it.hasNext())
            {
                XmlElement eElement = (XmlElement)it.next();
                ClauseRegion newRegion = readClauseRegion(eElement);

                // The flag becomes true when a read region equals an existing one in all three
                // fields under null-safe comparison, and such a region is then skipped. For
                // example, existing (b1,t1,m1) plus XML (b1,t1,m1),(b2,null,m2) gives
                // [(b1,t1,m1),(b2,null,m2)]. Reads are compared only against the regions present
                // before import, so two equal entries inside the XML are both kept.
                boolean newElement =  false;
                for (int j = 0; !newElement && j < length; j++)
                {
                    if (equalsNullSafe(newRegion.getBodyRegion(), regions[j].getBodyRegion())
                        && equalsNullSafe(newRegion.getTestRegion(), regions[j].getTestRegion())
                        && equalsNullSafe(newRegion.getClauseModel(), regions[j].getClauseModel()))
                    {
                        newElement = true;
                    }
                }
                if (!newElement)
                {
                    clauseRegions.add(newRegion);
                }
            }
            // With no existing regions and none read, the node is not touched and its array stays
            // as it was, possibly null.
            if (clauseRegions.size() > 0)
            {
                ClauseRegion[] newRegions = new ClauseRegion[clauseRegions.size()];
                clauseRegions.toArray(newRegions);
                cNode.setClauseRegions(newRegions);
            }
        }

        xmlElement = parent.getChild("elseRegion", 0);
        if (xmlElement != null)
        {
            // Only the first clauseRegion inside elseRegion is used; an elseRegion with none
            // leaves the node's else region unchanged.
            xmlElement = xmlElement.getChild("clauseRegion", 0);
            if (xmlElement != null)
            {
                ClauseRegion elseRegion = readClauseRegion(xmlElement);
                cNode.setElseRegion(elseRegion);
            }
        }
    }

    private ClauseRegion readClauseRegion(XmlElement xmlElement)
    {
        ClauseRegion rt = new ClauseRegion();
        rt.setBodyRegion(readAttribute("bodyRegion", xmlElement));
        rt.setTestRegion(readAttribute("testRegion", xmlElement));
        rt.setClauseModel(readAttribute("clauseModel", xmlElement));
        return rt;
    }

    private String readAttribute(String attrName, XmlElement xmlElement)
    {
        return xmlElement.getAttribute(attrName, (String)null);
    }

    private boolean equalsNullSafe(String str1, String str2)
    {
        // Two nulls count as equal, while null and any value do not.
        return (str1 == null) ? str2 == null : str1.equals(str2);
    }

    public void afterImport(DiagramElement dObj, DiagramContext openContext, XmlElement diaElem)
    {
    }

}
