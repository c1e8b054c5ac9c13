/*
 * Entity relationship synchronization action gated by the EJB flag instead of the ORM synchronize
 * flag.
 */
package v.ejb.actions;

import app.config2.PlatformFlags;
import v.orm.actions.SynchronizeToErdAction;

public class EjbSynchronizeToErdAction extends SynchronizeToErdAction {
    @Override
    protected boolean isFeatureEnabled() {
        return PlatformFlags.ejbEnabled;
    }
}
