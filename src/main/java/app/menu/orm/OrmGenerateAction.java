/*
 * ORM menu entry that wraps a new SyncToClassDiagramAction through OrmActionBase.
 */
package app.menu.orm;

import app.orm.SyncToClassDiagramAction;

public class OrmGenerateAction extends OrmActionBase {
  public OrmGenerateAction() {
    super(new SyncToClassDiagramAction());
  }
}
