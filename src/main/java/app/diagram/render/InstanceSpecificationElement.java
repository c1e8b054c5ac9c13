/*
 * Renders instance specifications. The lifeline type is chosen from the model name, and ObjectNode
 * is chosen from the resolved model name; action widgets placed in a component descriptor are
 * pinned to y = 40.
 */
package app.diagram.render;

import app.diagram.load.ElementLoader;
import app.diagram.ComponentDescriptor;
import app.model.keys.VisualUmlImporter;
import app.shapes.ActionWidget;
import app.xml.XmlElement;

/**
 * ElementRenderer for the <code>InstanceSpecification</code> element.
 */
public class InstanceSpecificationElement extends ModelBoundRenderer {
    public InstanceSpecificationElement() {
        super("InstanceSpecification");
    }

    /**
     * Child elements are read from "lifeline" entries under a "lifelines" node, whatever the input
     * node holds.
     */
    @Override
    protected String[][] getChildSpecs(XmlElement node, VisualUmlImporter ctx) {
        String[][] children = { { "lifelines", "lifeline" } };
        return children;
    }

    @Override
    protected boolean accepts(XmlElement node, ElementLoader parent, VisualUmlImporter ctx) {
        // Only InteractionDiagram and CommunicationDiagram change the type; any other value keeps
        // InstanceSpecification unless the check below applies.
        String diagramType = getModelName();
        if ("InteractionDiagram".equals(diagramType)) {
            setTypeName("InteractionLifeLine");
        } else if ("CommunicationDiagram".equals(diagramType)) {
            setTypeName("CommunicationLifeLine");
        }
        // This is tested after the diagram switch, so an ObjectNode model name overrides a
        // lifeline type chosen above.
        if ("ObjectNode".equals(resolveModelName(node, ctx))) {
            setTypeName("ObjectNode");
        }
        return super.accepts(node, parent, ctx);
    }

    @Override
    protected void onPrepare(VisualUmlImporter ctx, ElementLoader parent) {
        super.onPrepare(ctx, parent);
        // The presentation is read only after super.onPrepare. The y value is written only when it
        // differs from 40.
        if (getPresentation() instanceof ActionWidget && parent.getModelElement() instanceof ComponentDescriptor &&
            getPresentation().getY() != 40) {
            // action widgets inside a component descriptor are placed at y = 40
            getPresentation().setY(40);
        }
    }
}
