package v.ejb.actions;

import app.config2.PlatformFlags;
import v.orm.actions.DatabaseConfigurationAction;

/**
 * Same database configuration action, gated by the EJB flag instead of its own flag.
 */
public class DatabaseConfigurationEjbAction extends DatabaseConfigurationAction {
    @Override
    protected boolean isFeatureEnabled() {
        // EJB siempre usa ejbEnabled para database configuration
        return PlatformFlags.ejbEnabled;
    }
}
