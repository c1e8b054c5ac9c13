/*
 * ORM menu entry that wraps a new ReverseJavaClassesAction through OrmActionBase.
 */
package app.menu.orm;

import app.orm.ReverseJavaClassesAction;

public class OrmImportAction extends OrmActionBase {
  public OrmImportAction() {
    super(new ReverseJavaClassesAction());
  }
}
