/*
 * Copies a node widget's x, y, width and height onto its diagram element, keeping the current
 * value for any missing attribute. For ClassNode elements it also maps the showattributes,
 * showoperations and showpackage flags onto the node. Link and relation visits do nothing for node
 * widgets.
 */
package xmi.widget;

import java.awt.Rectangle;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.LinkVisitor;
import app.xmi.DiagramTags;
import app.nodes.ClassNode;
import app.diagram.DiagramElement;
import app.xml.XmlElement;

/**
 Import graph views for rectangular node tags.
 */
public class NodeWidgetImporter
        implements
        DiagramTags,
        LinkVisitor
{
    public void visitView(
            XmlElement nodeWidget,
            DiagramElement graph,
            DiagramContext diagramContext,
            DiagramElementBuilder diagramElementHandler
    )
    {
        // The current bounds serve as defaults, so a widget with only x and y keeps the element's
        // width and height.
        Rectangle currentBounds =
                new Rectangle(
                        graph.getX(),
                        graph.getY(),
                        graph.getWidth(),
                        graph.getHeight());

        Rectangle bounds = readBounds(nodeWidget, currentBounds);

        if (bounds != null)
        {
            graph.setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
        }

        // Some shapes can show/hide their attributes or operations.
        if (graph instanceof ClassNode)
        {
            ClassNode classNode = (ClassNode) graph;

            // The default of -1 means a missing attribute, or any value other than 0 or 1, leaves
            // the node's setting unchanged; 0 and 1 are passed on as they are.
            int attributesVisibility = nodeWidget.getIntAttribute(
                    "showattributes",
                    -1);

            if (attributesVisibility == 0)
            {
                classNode.setShowAttributes(
                        0);
            } else if (attributesVisibility == 1)
            {
                classNode.setShowAttributes(
                        1);
            }

            int operationsVisibility = nodeWidget.getIntAttribute(
                    "showoperations",
                    -1);

            if (operationsVisibility == 0)
            {
                classNode.setShowOperations(
                        0);
            } else if (operationsVisibility == 1)
            {
                classNode.setShowOperations(
                        1);
            }

            int packageVisibility = nodeWidget.getIntAttribute(
                    "showpackage",
                    -1);

            // The package flag is mapped differently: 0 becomes 2 and 1 becomes 0.
            if (packageVisibility == 0)
            {
                classNode.setShowPackage(
                        2);
            } else if (packageVisibility == 1)
            {
                classNode.setShowPackage(
                        0);
            }
        }
    }

    /**
     Read the x, y, width and height attributes, defaulting to the
     given rectangle's values.
     */
    public static Rectangle readBounds(
            XmlElement view,
            Rectangle returnsOnly
    )
    {
        // The defaults must be non-null and are only read. With x="5" and defaults (0, 0, 100, 50)
        // the result is (5, 0, 100, 50).
        int xx = view.getIntAttribute("x", returnsOnly.x);
        int yy = view.getIntAttribute("y", returnsOnly.y);

        int w = view.getIntAttribute("width", returnsOnly.width);
        int h = view.getIntAttribute("height", returnsOnly.height);

        return new Rectangle(xx, yy, w, h);
    }

    /**
     * Node widgets have no link to resolve, so this visit changes nothing.
     */
    public void visitLink(
            XmlElement nodeWidget,
            XmlElement link,
            DiagramElement graph,
            DiagramContext diagramContext,
            DiagramElementBuilder diagramElementHandler
    )
    {
    }

    public void visitRelation(
            XmlElement nodeWidget,
            XmlElement link,
            DiagramElement graph,
            DiagramContext diagramContext,
            DiagramElementBuilder diagramElementHandler
    )
    {
    }
}
