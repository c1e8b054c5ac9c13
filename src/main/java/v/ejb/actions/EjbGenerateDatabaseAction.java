/*
 * Generate Database action whose availability follows the EJB flag instead of the ORM flag.
 */
package v.ejb.actions;

import app.config2.PlatformFlags;
import v.orm.actions.GenerateDatabaseAction;

public class EjbGenerateDatabaseAction extends GenerateDatabaseAction {
    @Override
    protected boolean isFeatureEnabled() {
        return PlatformFlags.ejbEnabled;
    }
}
