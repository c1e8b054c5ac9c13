/*
 * Reuses database generation unchanged but gates it on the EJB flag instead of ormEnabled.
 */
package app.ejb;

import app.orm.GenerateDatabaseAction;
import app.config2.PlatformFlags;

public class GenerateDatabaseEjbAction extends GenerateDatabaseAction {

  @Override
  protected boolean isFeatureEnabled() {
    return PlatformFlags.ejbEnabled;
  }
}
