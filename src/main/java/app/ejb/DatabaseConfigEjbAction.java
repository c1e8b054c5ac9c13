package app.ejb;

import app.orm.DatabaseConfigAction;
import app.config2.PlatformFlags;

/**
 * Same as DatabaseConfigAction but with different feature enablement
 */
public class DatabaseConfigEjbAction extends DatabaseConfigAction {

  @Override
  protected boolean isFeatureEnabled() {
    return PlatformFlags.ejbEnabled;
  }
}
