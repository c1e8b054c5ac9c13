/*
 * Reuses ERD synchronization unchanged but gates it on the EJB flag instead of cyleMexEnabled.
 */
package app.ejb;

import app.orm.SyncToErdAction;
import app.config2.PlatformFlags;

public class SyncToErdEjbAction extends SyncToErdAction {

  @Override
  protected boolean isFeatureEnabled() {
    return PlatformFlags.ejbEnabled;
  }
}
