/*
 * Sets one navigability option on the diagram elements it accepts, which are only LinkConnector
 * instances.
 */
package app.ui.menu;

import app.diagram.DiagramElement;
import app.links.LinkConnector;
import app.dependents.ElementHandler;

class ShowNavigabilitySelector extends ElementHandler {
    final ShowNavigabilityAction owner;

    ShowNavigabilitySelector(ShowNavigabilityAction action, int option) {
        super(option);
        this.owner = action;
    }

    @Override
    public boolean accepts(DiagramElement element) {
        // The test goes through Object, so any element that is not a LinkConnector is rejected and
        // apply is not expected to see it.
        return (Object) element instanceof LinkConnector;
    }

    @Override
    public void apply(DiagramElement element) {
        ((LinkConnector) (Object) element).setShowNavigability(this.value);
    }
}
