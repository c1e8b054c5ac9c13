/*
 * OrmActionBase entry wrapping a new GenerateDatabaseEjbAction for its base.
 */
package app.settings3;

import app.ejb.GenerateDatabaseEjbAction;
import app.menu.orm.OrmActionBase;

public class FontSettings extends OrmActionBase {
  public FontSettings() {
    super(new GenerateDatabaseEjbAction());
  }
}
