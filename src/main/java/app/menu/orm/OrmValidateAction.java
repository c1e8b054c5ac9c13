/*
 * ORM menu entry that wraps a new SelectSynchronizeEntitiesAction through OrmActionBase.
 */
package app.menu.orm;

import app.orm.SelectSynchronizeEntitiesAction;

public class OrmValidateAction extends OrmActionBase {
  public OrmValidateAction() {
    super(new SelectSynchronizeEntitiesAction());
  }
}
