/*
 * OrmActionBase entry wrapping a new SyncToErdEjbAction for its base.
 */
package app.settings3;

import app.ejb.SyncToErdEjbAction;
import app.menu.orm.OrmActionBase;

public class KeySettings extends OrmActionBase {
  public KeySettings() {
    super(new SyncToErdEjbAction());
  }
}
