/*
 * A context callback created by DiagramNodeBase for an interaction operand in compact mode. When
 * it runs, it adds to the operand's messages every action connector on the diagram whose first
 * point lies inside the operand node's bounds.
 */
package app.diagram.swimlane2;

import java.awt.Rectangle;

import app.model.ActionElement;
import app.model.InteractionOperand;
import app.diagram.Connector;
import app.shapes.CompartmentNode;
import app.diagram12.ContextCallback;
import app.diagram12.DiagramContext;

class MetaModelCollector implements ContextCallback {
    private final CompartmentNode node;
    private final InteractionOperand modelView;

    public MetaModelCollector(CompartmentNode node, InteractionOperand modelView) {
        this.node = node;
        this.modelView = modelView;
    }

    public void handle(DiagramContext diagramContext) {
        // The bounds are read when handle runs, not when the callback is constructed, so later
        // moves of the node are taken into account.
        Rectangle operandBounds = new Rectangle(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight());

        Connector[] connectors = node.getDiagram().getConnectors();
        int connectorsCount = connectors == null ? 0 : connectors.length;
        for (int j = 0; j < connectorsCount; j++) {
            Connector connector = connectors[j];

            if (connector.getModelElement() instanceof ActionElement) {
                if (!modelView.getMessages().containsMetaModelElement(connector.getModelElement())) {
                    // Connectors with no points are skipped, and only the first point is tested.
                    // Rectangle.contains excludes the right and bottom edges, so in operand
                    // (0,0,200,100) a first point at (50,100) does not count.
                    if (connector.getPointCount() > 0) {
                        if (operandBounds.contains(connector.getPoint(0))) {
                            modelView.getMessages().addMetaModelElement(connector.getModelElement());
                        }
                    }
                }
            }
        }
    }
}
