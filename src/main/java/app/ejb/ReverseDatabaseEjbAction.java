/*
 * Reuses database reversal unchanged but gates it on the EJB flag instead of ormEnabled.
 */
package app.ejb;

import app.orm.ReverseDatabaseAction;
import app.config2.PlatformFlags;

public class ReverseDatabaseEjbAction extends ReverseDatabaseAction {

  @Override
  protected boolean isFeatureEnabled() {
    return PlatformFlags.ejbEnabled;
  }
}
