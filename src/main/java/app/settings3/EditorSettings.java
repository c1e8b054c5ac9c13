/*
 * OrmActionBase entry wrapping a new GenerateCodeEjbAction for its base.
 */
package app.settings3;

import app.ejb.GenerateCodeEjbAction;
import app.menu.orm.OrmActionBase;

public class EditorSettings extends OrmActionBase {
  public EditorSettings() {
    super(new GenerateCodeEjbAction());
  }
}
