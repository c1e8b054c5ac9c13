package app.ui.menu;

import app.dependents.ElementHandler;
import app.diagram.DiagramElement;
import app.model.ShapePresentation;
import app.shape.ShowIdShape;

/**
 * Sets the show-ID option on each accepted element and then refreshes how it is drawn.
 */
class ShowIdOptionCommand extends ElementHandler {
    final ShowIdOptionAction2 owner;

    ShowIdOptionCommand(ShowIdOptionAction2 owner, int showIdOption) {
        super(showIdOption);
        this.owner = owner;
    }

    /**
     * Elements that are not ShowIdShape are rejected, so apply never sees them and its cast cannot
     * fail.
     */
    public boolean accepts(DiagramElement element) {
        return element instanceof ShowIdShape;
    }

    public void apply(DiagramElement element) {
        ((ShowIdShape) element).setShowIdOption(this.value);
        ShapePresentation.refresh(element, true);
    }
}
