/*
 * Opens the actors grid through the workbench action handler under a translated label. Unlike the
 * ORM actions, its availability needs a synced session but not a loaded project.
 */
package app.grids;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;

public class ActorsGridAction extends ToolbarAction {

  public ActorsGridAction() {

    super('A', "icons/JALTATOR/diagram/elementgrid/ActorsGrid.png");
  }

  @Override
  protected String getBaseText() {

    return LanguageManager.getInstance().translate("Open Actors Grid");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().openActorsGrid();
  }

  @Override
  public final boolean isAvailable(AnActionEvent anActionEvent) {
    // This method is final, so subclasses cannot change it. With the private check below returning
    // false, actorsGridEnabled alone decides once the session is synced.
    return SyncPlugin.getInstance().isSessionSynced() && (PlatformFlags.actorsGridEnabled || isFeatureEnabled());
  }

  private boolean isFeatureEnabled() {
    return false;
  }
}
