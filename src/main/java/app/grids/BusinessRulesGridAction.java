/*
 * Opens the business rules grid through the workbench action handler under a translated label.
 * Unlike the ORM actions, its availability needs a synced session but not a loaded project.
 */
package app.grids;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;

public class BusinessRulesGridAction extends ToolbarAction {

  public BusinessRulesGridAction() {

    super('B', "icons/JALTATOR/diagram/elementgrid/BusinessRuleGrid.png");
  }

  @Override
  protected String getBaseText() {

    return LanguageManager.getInstance().translate("Open Business Rules Grid");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().openBusinessRulesGrid();
  }

  @Override
  public final boolean isAvailable(AnActionEvent anActionEvent) {
    // This method is final, so subclasses cannot change it. With the private check below returning
    // false, businessRulesGridEnabled alone decides once the session is synced.
    return SyncPlugin.getInstance().isSessionSynced() && (PlatformFlags.businessRulesGridEnabled || isFeatureEnabled());
  }

  private boolean isFeatureEnabled() {
    return false;
  }
}
