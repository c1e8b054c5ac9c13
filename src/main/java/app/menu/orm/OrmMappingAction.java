/*
 * ORM menu entry that wraps a new GenerateDatabaseAction through OrmActionBase.
 */
package app.menu.orm;

import app.orm.GenerateDatabaseAction;

public class OrmMappingAction extends OrmActionBase {
  public OrmMappingAction() {
    super(new GenerateDatabaseAction());
  }
}
