package app.ui.menu;

import app.dependents.ElementHandler;
import app.diagram.DiagramElement;
import app.model.ShowIdHelper;
import app.diagram.shape.ChoreographyDiagramObject;

/**
 * Writes the ID display option onto each ChoreographyDiagramObject and refreshes it.
 */
class PresentationOptionCommand extends ElementHandler {
    final ShowIdPresentationAction owner;

    PresentationOptionCommand(ShowIdPresentationAction owner2, int showIdOption) {
        super(showIdOption);
        this.owner = owner2;
    }

    /**
     * Only ChoreographyDiagramObject is accepted, which keeps the cast in apply from failing.
     */
    public boolean accepts(DiagramElement element) {
        return element instanceof ChoreographyDiagramObject;
    }

    public void apply(DiagramElement element) {
        ((ChoreographyDiagramObject) element).setShowIdOption(this.value);
        ShowIdHelper.refresh(element, true);
    }
}
