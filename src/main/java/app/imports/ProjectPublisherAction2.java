/*
 * Toolbar action that asks the controller to publish the project. It is offered only when the
 * project publisher platform flag is on and the session is synced.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class ProjectPublisherAction2 extends ToolbarAction {
  public ProjectPublisherAction2() {
    super('B', "icons/JALTATOR/toolbar/ProjectPublisher.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Project Publisher...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().publishProject();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // The flag comes first in the conjunction, so with publishing off the plugin is not consulted.
    return PlatformFlags.projectPublisherEnabled && SyncPlugin.getInstance().isSessionSynced();
  }
}
