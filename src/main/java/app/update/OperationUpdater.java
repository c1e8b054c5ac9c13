package app.update;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.nodes.ClassNode;

/**
 * Gives a class's shape on the diagram the operation compartment of the bound shape: its mode, sort, signature and return types shown.
 */
public class OperationUpdater {

    private final UpdateContext context;
    private ClassNode source;
    private DiagramElement target;

    private OperationUpdater(UpdateContext context) {
        this.context = context;
    }

    public static OperationUpdater of(UpdateContext context) {
        return new OperationUpdater(context);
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
        to.setOperationsMode(source.getOperationOption());
        to.setOperationSortType(source.getOperationSortType());
        to.setShowOperationSignature(source.isShowOperationSignature());
        to.setShowOperationsReturnType(source.getShowOperationsReturnType());
        to.setShowOperationsCodeDetails(source.getShowOperationsCodeDetails());
    }
}
