/*
 * Calls the action handler's selectSynchronizeClasses and uses the empty toolbar icon. It is
 * available only when a project is loaded, the session is synced and ormEnabled is set.
 */
package app.orm;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;

public class SelectSynchronizeClassesAction extends AbstractOrmAction {

  public SelectSynchronizeClassesAction() {
    super("Select Synchronize Classes...", "icons/toolbar/empty.gif");
  }

  @Override
  public void perform(AnActionEvent event) {
    SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().selectSynchronizeClasses();
  }

  @Override
  protected boolean isFeatureEnabled() {
    return PlatformFlags.ormEnabled;
  }
}
