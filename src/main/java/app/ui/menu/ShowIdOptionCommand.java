package app.ui.menu;

import app.dependents.ElementHandler;
import app.diagram.DiagramElement;
import app.diagram.shape.ChoreographyDiagramObject;
import app.model.ShowIdHelper;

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
     * Elements that are not ChoreographyDiagramObject are rejected, so apply never sees them and its cast cannot
     * fail.
     */
    public boolean accepts(DiagramElement element) {
        return element instanceof ChoreographyDiagramObject;
    }

    public void apply(DiagramElement element) {
        ((ChoreographyDiagramObject) element).setShowIdOption(this.value);
        ShowIdHelper.refresh(element, true);
    }
}
