/*
 * Base class for the exporters the dispatcher polls. Both accept methods refuse by default, so a
 * subclass overrides only the kind of element it handles. The create helpers write the layout side
 * of an element: node and container helpers copy the diagram bounds, and the edge helper copies
 * the label position and bend points. Every position is shifted by the context offset, so the
 * layout is relative to it.
 */
package v.jpdl;

import java.awt.Point;

import app.node.Activity;
import app.node.Element2;
import app.node.ProcessNode;
import app.xml.XmlElement;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.EdgeGeometry;
import v.model.ElementUtils;

public abstract class ElementExporter extends ElementUtils {

    /**
     * Returning false tells the dispatcher to try the next registered exporter.
     */
    public boolean acceptNode(ProcessNode node, XmlElement definition, XmlElement container, ExportDispatcher dispatcher, ExportContext context) {
        return false;
    }

    public boolean acceptTransition(Activity node, XmlElement definition, XmlElement container, ExportDispatcher dispatcher, ExportContext context) {
        return false;
    }

    /**
     * The name comes from the same namer as the definition element, and names are cached per model
     * element, so both elements end up with the same name.
     */
    protected XmlElement createNodeElement(ProcessNode node, XmlElement definition, XmlElement container, ExportDispatcher dispatcher, ExportContext context) {
        XmlElement ne = container.addChild("node", true);
        context.setNodeName(ne, (Element2)node);

        DiagramElement de = getNodeDefinition((Element2)node);
        // Bounds are written only for node shapes; any other diagram element leaves this element
        // with just its name.
        if(de instanceof DiagramNode) {
            context.setAttribute(ne, "x", de.getX() - context.getOffsetX());
            context.setAttribute(ne, "y", de.getY() - context.getOffsetY());

            context.setAttribute(ne, "width", de.getWidth());
            context.setAttribute(ne, "height", de.getHeight());
        }
        return ne;
    }

    protected XmlElement createNodeContainerElement(ProcessNode node, XmlElement definition, XmlElement container, ExportDispatcher dispatcher, ExportContext context) {
        XmlElement nce = container.addChild("node-container", true);
        context.setNodeName(nce, (Element2)node);

        DiagramElement de = getNodeDefinition((Element2)node);
        if(de instanceof DiagramNode) {
            context.setAttribute(nce, "x", de.getX() - context.getOffsetX());
            context.setAttribute(nce, "y", de.getY() - context.getOffsetY());

            context.setAttribute(nce, "width", de.getWidth());
            context.setAttribute(nce, "height", de.getHeight());
        }
        return nce;
    }


    protected XmlElement createEdgeElement(Activity node, XmlElement definition, XmlElement container, ExportDispatcher dispatcher, ExportContext context) {
        XmlElement ee = container.addChild("edge", true);
        context.setNodeName(ee, node);

        DiagramElement de = getNodeDefinition(node);
        if(de instanceof Connector) {
            Connector ce = (Connector)de;

            EdgeGeometry eg = ce.getLabelGeometry();
            if(eg != null) {
                XmlElement el = ee.addChild("label", true);
                // The label and bend points are made relative to the connector origin and the
                // offset, so a label at x 150 on a connector at x 100 with offset 20 is written as
                // 30.
                context.setAttribute(el, "x", eg.getX() - ce.getX() - context.getOffsetX());
                context.setAttribute(el, "y", eg.getY() - ce.getY() - context.getOffsetY());
            }

            Point[] points = ce.getBendPoints();
            for(int i = 0; i < points.length; i++) {
                XmlElement bp = ee.addChild("bendpoint", true);
                // The cast truncates fractional coordinates before the subtraction.
                context.setAttribute(bp, "x", (int)points[i].getX() - ce.getX() - context.getOffsetX());
                context.setAttribute(bp, "y", (int)points[i].getY() - ce.getY() - context.getOffsetY());
            }
        }
        return ee;
    }
}
