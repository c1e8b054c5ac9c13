/*
 * Uses the same format as groups: a ChildSet's members are written as groupChild idrefs under one
 * groupChilds element. They are linked again in afterImport by resolving each id to a view in the
 * node's diagram. importEntry is empty, so all restoring happens in afterImport.
 */
package app.diagram.serial;

import java.util.Iterator;

import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.shapes.ChildSet;
import app.xmi.UmlXmiNames;
import v.fkconstraint.XmiContentLocator;
import app.xmi.export.ExportContext;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xml.XmlElement;

/**
 * Handler for ChildSet support.
 */
public class ChildSetHandler implements UmlXmiNames, WriteCodec
{
    /** Write the children in the XMI file */
    public void exportEntry(DiagramElement obj, XmlElement child, ExportContext context)
    {
        ChildSet gNode = (ChildSet)obj;
        Iterator childNodes = gNode.childIterator();
        // Nothing is written for a null iterator or an empty set, because the container is only
        // requested inside the loop.
        if (childNodes != null)
        {
            while (childNodes.hasNext())
            {
                XmlElement xmlChilds = XmiContentLocator.getOrAddChild(child, "groupChilds");
                DiagramElement dNode = (DiagramElement)childNodes.next();
                XmlElement chl = xmlChilds.addChild("groupChild");
                chl.setAttribute("idref", dNode.getId());
            }
        }
    }

    @Override
    public void importEntry(DiagramElement obj, XmlElement element, DiagramContext context , DiagramElementBuilder builder)
    {
    }

    /** Read the group child of ChildSet in the document */
    public void afterImport(DiagramElement node, DiagramContext context, XmlElement child)
    {
        ChildSet gNode = (ChildSet)node;
        XmlElement childs = child.getChild("groupChilds", 0);
        if (childs != null)
        {
            // Only ids that resolve to DiagramNode views join the set; entries with no idref or an
            // unknown id are dropped without a message. For example, an exported set of ids X and
            // Y, where Y no longer resolves, comes back holding only X.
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
