/*
 * OrmActionBase entry wrapping a new GenerateDeploymentDescriptorAction for its base.
 */
package app.settings3;

import app.ejb.GenerateDeploymentDescriptorAction;
import app.menu.orm.OrmActionBase;

public class GridSettings extends OrmActionBase {
  public GridSettings() {
    super(new GenerateDeploymentDescriptorAction());
  }
}
