package v.toolbar;

import app.grids.RequirementsGridAction;
import app.dalvatro.GuardedAction;

/**
 * Toolbar action for the requirements grid.
 */
public class RequirementsGridToolAction extends GuardedAction {
    /**
     * Wraps a new RequirementsGridAction in the guard; each toolbar instance gets its own
     * delegate.
     */
    public RequirementsGridToolAction() {
        super(new RequirementsGridAction());
    }
}
