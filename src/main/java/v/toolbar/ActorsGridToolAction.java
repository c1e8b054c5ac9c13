package v.toolbar;

import app.grids.ActorsGridAction;
import app.dalvatro.GuardedAction;

/**
 * Toolbar action for the actors grid.
 */
public class ActorsGridToolAction extends GuardedAction {
    /**
     * Wraps a new ActorsGridAction in the guard; each toolbar instance gets its own delegate.
     */
    public ActorsGridToolAction() {
        super(new ActorsGridAction());
    }
}
