/*
 * OrmActionBase entry wrapping a new ReverseDatabaseEjbAction for its base.
 */
package app.settings3;

import app.ejb.ReverseDatabaseEjbAction;
import app.menu.orm.OrmActionBase;

public class HelpSettings extends OrmActionBase {
  public HelpSettings() {
    super(new ReverseDatabaseEjbAction());
  }
}
