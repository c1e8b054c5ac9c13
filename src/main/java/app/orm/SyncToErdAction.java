/*
 * Synchronizes to the entity relationship diagram through the workbench action handler, gated by
 * cyleMexEnabled after the inherited project and session checks. SyncToErdEjbAction reuses it with
 * the EJB flag.
 */
package app.orm;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;

public class SyncToErdAction extends AbstractOrmAction {

  public SyncToErdAction() {
    super("Synchronize to Entity Relationship Diagram", "icons/JALTATOR/toolbar/ORM/SyncToERD.png");
  }

  @Override
  public void perform(AnActionEvent event) {
    SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().synchronizeToErd();
  }

  @Override
  protected boolean isFeatureEnabled() {
    return PlatformFlags.cyleMexEnabled;
  }
}
