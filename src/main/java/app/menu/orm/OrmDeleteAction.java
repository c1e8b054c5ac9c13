/*
 * ORM menu entry that wraps a new ReverseDatabaseAction through OrmActionBase.
 */
package app.menu.orm;

import app.orm.ReverseDatabaseAction;

public class OrmDeleteAction extends OrmActionBase {
  public OrmDeleteAction() {
    super(new ReverseDatabaseAction());
  }
}
