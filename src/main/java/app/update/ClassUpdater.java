package app.update;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.nodes.ClassNode;

/**
 * Puts the bound element's shape on the diagram, made when it has none, with the class options of the bound shape: its visibility style, stereotypes and package shown.
 */
public class ClassUpdater {

    private final UpdateContext context;
    private ClassNode source;
    private DiagramElement target;

    private ClassUpdater(UpdateContext context) {
        this.context = context;
    }

    public static ClassUpdater of(UpdateContext context) {
        return new ClassUpdater(context);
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
        to.setVisibilityStyle(source.getVisibilityStyle());
        to.setShowOwnerOption(source.getShowOwnerOption());
        to.setShowClassMemberStereotype(source.isShowClassMemberStereotype());
        to.setShowTemplateParameters(source.isShowTemplateParameters());
    }
}
