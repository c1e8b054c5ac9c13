/*
 * Sets one role-name display option on the diagram elements it accepts, which are only
 * LinkConnector instances.
 */
package app.ui.menu;

import app.diagram.DiagramElement;
import app.links.LinkConnector;
import app.dependents.ElementHandler;

class ShowRoleNamesSelector extends ElementHandler {
    final ShowRoleNamesAction owner;

    ShowRoleNamesSelector(ShowRoleNamesAction action, int option) {
        super(option);
        this.owner = action;
    }

    @Override
    public boolean accepts(DiagramElement element) {
        // Only LinkConnector elements pass, so the cast in apply holds for every accepted element.
        return (Object) element instanceof LinkConnector;
    }

    @Override
    public void apply(DiagramElement element) {
        ((LinkConnector) (Object) element).setShowRoleNames(this.value);
    }
}
