package v.toolbar;

import app.grids.BusinessRulesGridAction;
import app.dalvatro.GuardedAction;

/**
 * Toolbar action for the business rules grid.
 */
public class BusinessRulesGridToolAction extends GuardedAction {
    /**
     * Wraps a new BusinessRulesGridAction in the guard; each toolbar instance gets its own
     * delegate.
     */
    public BusinessRulesGridToolAction() {
        super(new BusinessRulesGridAction());
    }
}
