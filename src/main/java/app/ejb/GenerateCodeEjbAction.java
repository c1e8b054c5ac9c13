/*
 * Reuses code generation unchanged but gates it on the EJB flag instead of ormEnabled.
 */
package app.ejb;

import app.orm.GenerateCodeAction;
import app.config2.PlatformFlags;

public class GenerateCodeEjbAction extends GenerateCodeAction {

  @Override
  protected boolean isFeatureEnabled() {
    return PlatformFlags.ejbEnabled;
  }

}
