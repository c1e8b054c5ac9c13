/*
 * ORM menu entry that wraps a new WizardsAction through OrmActionBase.
 */
package app.menu.orm;

import app.orm.WizardsAction;

public class OrmNewAction extends OrmActionBase {
  public OrmNewAction() {
    super(new WizardsAction());
  }
}
