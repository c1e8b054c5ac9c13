/*
 * Opens the ORM wizards through the workbench action handler. It is available only when a project
 * is loaded, the session is synced and ormEnabled is set.
 */
package app.orm;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;

public class WizardsAction extends AbstractOrmAction {

  public WizardsAction() {
    super("Wizards...", "icons/JALTATOR/toolbar/ORM/Wizards.png");
  }

  @Override
  public void perform(AnActionEvent event) {
    SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().showOrmWizards();
  }

  @Override
  protected boolean isFeatureEnabled() {
    return PlatformFlags.ormEnabled;
  }
}
