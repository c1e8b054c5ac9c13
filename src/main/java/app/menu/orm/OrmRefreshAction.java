/*
 * ORM menu entry that wraps a new ReverseHibernateAction through OrmActionBase.
 */
package app.menu.orm;

import app.orm.ReverseHibernateAction;

public class OrmRefreshAction extends OrmActionBase {
  public OrmRefreshAction() {
    super(new ReverseHibernateAction());
  }
}
