/*
 * Makes sure both ends of a connector on a ComponentDescriptor diagram have an activation box once
 * the connector is loaded. Index 0 of each local array is the source end and index 1 the target
 * end. Each end is described by three values: the connector's from or to node, its first or last
 * point, and the model property "fromActivation" or "toActivation". An end gets a new "Activation"
 * view only if all three values are present and the activation model element has no view on the
 * diagram yet. The new box is registered with the context, bound to the model element, given an
 * anchor placement callback and placed at the end point.
 */
package app.swimlane;

import java.awt.Point;

import app.model.ModelElement3;
import app.model.ModelLink;
import app.diagram.Connector;
import app.diagram.ComponentDescriptor;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.layout.AnchorPlacement;
import app.diagram.serial.ElementCodec;
import app.diagram12.CacheResetListener;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xml.XmlElement;

//######################################################################
//
// Callback for connectors: creates activation boxes at the connector's
// end points when they are not shown yet.
//
//######################################################################

public class ActivationLinker implements ModelLink, ElementCodec {
    /**
     * Nothing is needed before loading; all the work happens in postProcess.
     */
    public void prepare(DiagramElement element, XmlElement xmlPackage, DiagramContext diagramContext, DiagramElementBuilder builder) {
    }

    //==================================================================
    // Creates the missing activation boxes of a connector
    //==================================================================
    public void postProcess(DiagramElement element, DiagramContext context, XmlElement adapter) {
        Diagram2 diagram = element.getDiagram();
        // Only diagrams that are ComponentDescriptor instances get activation boxes; connectors on
        // any other diagram are left as they are.
        if (!(diagram instanceof ComponentDescriptor)) {
            return;
        }

        Connector connector = (Connector)element;
        // Without a point there is no position for a box, so nothing is done; with exactly one
        // point, both ends use point 0.
        if (connector.getPointCount() <= 0) {
            return;
        }

        //------------------------------------------------------------------
        // Determine the elements that we are going to box and the point.
        //------------------------------------------------------------------

        DiagramNode[] chartShape = new DiagramNode[]{connector.getFrom(), connector.getTo()};
        Point[] points = new Point[]{connector.getPoint(0), connector.getPoint(connector.getPointCount() - 1)};
        // Either property may be null, meaning that end has no activation to show; the null check
        // in the loop skips it.
        ModelElement3[] boxedEntities = new ModelElement3[]{connector.getModelElement().getModelPropertyAsMetaModelElement("fromActivation"),
                connector.getModelElement().getModelPropertyAsMetaModelElement("toActivation")};

        for (int i = 0; i < 2; i++) {
            DiagramNode shape = chartShape[i];
            ModelElement3 boxElement = boxedEntities[i];
            Point point = points[i];
            if (shape == null || boxElement == null || point == null) {
                continue;
            }

            //------------------------------------------------------------------
            // Check if the element is already boxed.
            //------------------------------------------------------------------

            DiagramElement boxedShape = diagram.findView(boxElement);
            // If findView returns a view, the activation is already on the diagram, so a second
            // box is not created for it.
            if (boxedShape != null) {
                continue;
            }

            //------------------------------------------------------------------
            // Create the element
            //------------------------------------------------------------------

            DiagramNode activationBox = (DiagramNode)diagram.createView("Activation");
            // This registers the new box, so isRegisteredView on the box below
            // reflects the box's own state.
            context.addRegisteredView(activationBox);
            activationBox.setModelElement(boxElement);
            // AnchorPlacement.create may return null; only a non-null placement gets a
            // CacheResetListener queued on the context.
            AnchorPlacement anchor = AnchorPlacement.create(activationBox, context.isRegisteredView(activationBox));
            if (anchor != null) {
                context.addCallback(new CacheResetListener(anchor));
            }
            activationBox.setX(point.x);
            activationBox.setY(point.y);
            // The left edge is set 5 units left of the attached node's centre X, so a node centred
            // at x = 200 gives the box a left of 195.
            activationBox.setLeft(shape.getCenterX() - 5);
        }
    }
}
