/*
 * Stores a group node's members as id references on export and restores membership after import by
 * looking each id up among the diagram's views. Export writes one groupChild with an idref per
 * member under a single groupChilds element. The matching read happens in afterImport, while
 * importEntry does nothing.
 */
package app.diagram.serial;

import java.util.Iterator;

import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.shapes.GroupNode;
import app.xmi.UmlXmiNames;
import v.fkconstraint.XmiContentLocator;
import app.xmi.export.ExportContext;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xml.XmlElement;

/**
 * An Entry handler to export/import the groups of GroupNodes.
 *
 */
public class ChildGroupHandler implements UmlXmiNames, WriteCodec
{
    /** Write the children in the XMI file */
    public void exportEntry(DiagramElement obj, XmlElement child, ExportContext context)
    {
        GroupNode gNode = (GroupNode)obj;
        Iterator childs = gNode.childIterator();
        // A null iterator writes nothing, and the groupChilds container is only requested once a
        // member exists, so an empty group leaves no empty element.
        if (childs != null)
        {
            while (childs.hasNext())
            {
                XmlElement xmlChilds = XmiContentLocator.getOrAddChild(child, "groupChilds");
                DiagramElement dNode = (DiagramElement)childs.next();
                XmlElement chl = xmlChilds.addChild("groupChild");
                chl.setAttribute("idref", dNode.getId());
            }
        }
    }

    public void importEntry(DiagramElement obj, XmlElement element, DiagramContext context , DiagramElementBuilder builder)
    {
    }

    /** Read the group child of GroupNode in the document */
    public void afterImport(DiagramElement node, DiagramContext context, XmlElement child)
    {
        GroupNode gNode = (GroupNode)node;
        XmlElement childs = child.getChild("groupChilds", 0);
        if (childs != null)
        {
            // Entries with no idref, ids that no view matches, and matches that are not
            // DiagramNode instances are skipped silently; the rest are added in document order.
            Iterator itr = childs.getChildren("groupChild");
            while (itr.hasNext())
            {
                XmlElement c = (XmlElement)itr.next();
                String nodeId = c.getAttribute("idref", (String)null);
                if (nodeId != null)
                {
                    DiagramElement de = context.findViewByName(node.getDiagram(), nodeId);
                    if (de != null && de instanceof DiagramNode)
                    {
                        gNode.addChild((DiagramNode)de);
                    }
                }
            }
        }
    }

}
