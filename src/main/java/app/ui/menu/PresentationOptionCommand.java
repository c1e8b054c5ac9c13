package app.ui.menu;

import app.dependents.ElementHandler;
import app.diagram.DiagramElement;
import app.model.ShapePresentation;
import app.shape.ShowIdElementShape;

/**
 * Writes the ID display option onto each ShowIdElementShape and refreshes it.
 */
class PresentationOptionCommand extends ElementHandler {
    final ShowIdPresentationAction owner;

    PresentationOptionCommand(ShowIdPresentationAction owner2, int showIdOption) {
        super(showIdOption);
        this.owner = owner2;
    }

    /**
     * Only ShowIdElementShape is accepted, which keeps the cast in apply from failing.
     */
    public boolean accepts(DiagramElement element) {
        return element instanceof ShowIdElementShape;
    }

    public void apply(DiagramElement element) {
        ((ShowIdElementShape) element).setIdDisplayOption(this.value);
        ShapePresentation.refresh(element, true);
    }
}
