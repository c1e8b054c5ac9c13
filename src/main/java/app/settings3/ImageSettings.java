/*
 * OrmActionBase entry wrapping a new SyncToEjbDiagramAction for its base.
 */
package app.settings3;

import app.ejb.SyncToEjbDiagramAction;
import app.menu.orm.OrmActionBase;

public class ImageSettings extends OrmActionBase {
  public ImageSettings() {
    super(new SyncToEjbDiagramAction());
  }
}
