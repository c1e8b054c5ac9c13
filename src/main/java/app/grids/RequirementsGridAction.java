/*
 * Opens the requirements grid through the workbench action handler under a translated label.
 * Unlike the ORM actions, its availability needs a synced session but not a loaded project.
 */
package app.grids;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;

public class RequirementsGridAction extends ToolbarAction {

  public RequirementsGridAction() {

    super('R', "icons/JALTATOR/diagram/elementgrid/RequirementsGrid.png");
  }

  @Override
  protected String getBaseText() {

    return LanguageManager.getInstance().translate("Open Requirements Grid");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().openRequirementsGrid();
  }

  @Override
  public final boolean isAvailable(AnActionEvent anActionEvent) {
    // This method is final, so subclasses cannot change it. With the private check below returning
    // false, requirementsGridEnabled alone decides once the session is synced.
    return SyncPlugin.getInstance().isSessionSynced() && (PlatformFlags.requirementsGridEnabled || isFeatureEnabled());
  }

  private boolean isFeatureEnabled() {
    return false;
  }
}
