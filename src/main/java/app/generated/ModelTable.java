package app.generated;

import app.diagram.Diagram2;

/** A diagram of enterprise architecture forms. */
public interface ModelTable extends Diagram2 {

    /** The form diagram the section owns; null when it has none (create is not acted on here). */
    static ModelTable forSection(app.diagram.DiagramModel2 diagrams, app.nodes.ModelSection section, boolean create) {
        return diagrams.findOwnedBy(section, ModelTable.class);
    }
}
