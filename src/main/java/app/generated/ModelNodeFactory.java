package app.generated;

import app.diagram.Diagram2;

/** A diagram of enterprise architecture process steps. */
public interface ModelNodeFactory extends Diagram2 {

    /** The process step diagram the binding owns; null when it has none (create is not acted on here). */
    static ModelNodeFactory forBinding(app.diagram.DiagramModel2 diagrams, app.nodes.ModelBinding binding, boolean create) {
        return diagrams.findOwnedBy(binding, ModelNodeFactory.class);
    }
}
