/*
 * OrmActionBase entry wrapping a DeployAction created with the given index.
 */
package app.settings3;

import app.ejb.DeployAction;
import app.menu.orm.OrmActionBase;

public class IntSettings extends OrmActionBase {
  public IntSettings(int index) {
    super(new DeployAction(index));
  }
}
