/*
 * ORM menu entry that wraps a new app.orm GenerateCodeAction through OrmActionBase.
 */
package app.menu.orm;

import app.orm.GenerateCodeAction;

public class OrmRelationAction extends OrmActionBase {
  public OrmRelationAction() {
    super(new GenerateCodeAction());
  }
}
