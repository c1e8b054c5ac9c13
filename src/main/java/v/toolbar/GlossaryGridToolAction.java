package v.toolbar;

import app.grids.GlossaryGridAction;
import app.dalvatro.GuardedAction;

/**
 * Toolbar action for the glossary grid.
 */
public class GlossaryGridToolAction extends GuardedAction {
    /**
     * Wraps a new GlossaryGridAction in the guard; each toolbar instance gets its own delegate.
     */
    public GlossaryGridToolAction() {
        super(new GlossaryGridAction());
    }
}
