/*
 * OrmActionBase entry wrapping a new DatabaseConfigEjbAction for its base.
 */
package app.settings3;

import app.ejb.DatabaseConfigEjbAction;
import app.menu.orm.OrmActionBase;

public class BooleanSettings extends OrmActionBase {
  public BooleanSettings() {
    super(new DatabaseConfigEjbAction());
  }
}
