package app.ui.menu;

import app.dependents.ElementHandler;
import app.diagram.DiagramElement;
import app.shapes.PolylineShape;

/**
 * Sets whether each accepted message shows its name (0 follows the diagram, 1 shows, 2 hides).
 */
class ShowMessageNameTask extends ElementHandler {
    final SequenceMessageMenu owner;

    ShowMessageNameTask(SequenceMessageMenu owner, int value) {
        super(value);
        this.owner = owner;
    }

    /** Only message lines accept the change. */
    public boolean accepts(DiagramElement element) {
        return element instanceof PolylineShape;
    }

    public void apply(DiagramElement element) {
        ((PolylineShape) element).setShowMessageName(value);
    }
}
