/*
 * ORM menu entry that wraps a new SyncToErdAction through OrmActionBase.
 */
package app.menu.orm;

import app.orm.SyncToErdAction;

public class CyleMexAction extends OrmActionBase {
  public CyleMexAction() {
    super(new SyncToErdAction());
  }
}
