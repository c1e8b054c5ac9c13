/*
 * Reverse Database action gated by the EJB flag instead of the ORM flag, for the EJB menu.
 */
package v.ejb.actions;

import app.config2.PlatformFlags;
import v.orm.actions.ReverseDatabaseAction;

public class EjbReverseDatabaseAction extends ReverseDatabaseAction {
    @Override
    protected boolean isFeatureEnabled() {
        return PlatformFlags.ejbEnabled;
    }
}
