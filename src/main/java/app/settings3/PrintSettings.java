/*
 * Package-private OrmActionBase entry wrapping a new EjbWizardAction.
 */
package app.settings3;

import app.ejb.EjbWizardAction;
import app.menu.orm.OrmActionBase;

class PrintSettings extends OrmActionBase {
  public PrintSettings() {
    super(new EjbWizardAction());
  }
}
