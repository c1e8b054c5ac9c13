package app.update;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.nodes.ClassNode;

/**
 * Gives a class's shape on the diagram the attribute compartment of the bound shape: its mode, sort and the attribute details shown.
 */
public class AttributeUpdater {

    private final UpdateContext context;
    private ClassNode source;
    private DiagramElement target;

    private AttributeUpdater(UpdateContext context) {
        this.context = context;
    }

    public static AttributeUpdater of(UpdateContext context) {
        return new AttributeUpdater(context);
    }

    /** Takes the bound shape and finds (or makes) the shape of its element on the diagram. */
    public void apply(Object node, Diagram2 doc) {
        source = context.source();
        target = context.target(doc);
    }

    /** Writes the change on the diagram's shape; the transaction (null for none) is not read. */
    public void commit(Object transaction) {
        if (source == null || !(target instanceof ClassNode) || target == source) {
            return;
        }
        ClassNode to = (ClassNode) target;
        to.setAttributesMode(source.getAttributeOption());
        to.setAttributeSortType(source.getAttributeSortType());
        to.setShowAttributesType(source.getShowAttributesType());
        to.setShowAttributesCodeDetails(source.getShowAttributesCodeDetails());
        to.setShowInitialAttribute(source.isShowInitialAttribute());
    }
}
