/*
 * ORM menu entry that wraps a new SelectSynchronizeClassesAction through OrmActionBase.
 */
package app.menu.orm;

import app.orm.SelectSynchronizeClassesAction;

public class OrmExportAction extends OrmActionBase {
  public OrmExportAction() {
    super(new SelectSynchronizeClassesAction());
  }
}
