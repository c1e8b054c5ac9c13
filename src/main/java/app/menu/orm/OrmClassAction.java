/*
 * ORM menu entry that wraps a new DatabaseConfigAction through OrmActionBase.
 */
package app.menu.orm;

import app.orm.DatabaseConfigAction;

public class OrmClassAction extends OrmActionBase {
  public OrmClassAction() {
    super(new DatabaseConfigAction());
  }
}
