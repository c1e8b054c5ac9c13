package v.toolbar;

import app.grids.UseCasesGridAction;
import app.dalvatro.GuardedAction;

/**
 * Action which triggers the "use cases" tool.
 */
public class UseCasesGridToolAction extends GuardedAction {
    /**
     * Wraps a new UseCasesGridAction in the guard; each toolbar instance gets its own delegate.
     */
    public UseCasesGridToolAction() {
        super(new UseCasesGridAction());
    }
}
