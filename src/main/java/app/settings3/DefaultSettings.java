/*
 * OrmActionBase entry wrapping a new ApplicationServerConfigAction for its base.
 */
package app.settings3;

import app.ejb.ApplicationServerConfigAction;
import app.menu.orm.OrmActionBase;

public class DefaultSettings extends OrmActionBase {
  public DefaultSettings() {
    super(new ApplicationServerConfigAction());
  }
}
