/*
 * OrmActionBase entry wrapping a DeployTargetAction built from the given Identifiable.
 */
package app.settings3;

import v.api.Identifiable;
import app.ejb.DeployTargetAction;
import app.menu.orm.OrmActionBase;

public class ActionSettings extends OrmActionBase {
  public ActionSettings(Identifiable id) {
    super(new DeployTargetAction(id));
  }
}
