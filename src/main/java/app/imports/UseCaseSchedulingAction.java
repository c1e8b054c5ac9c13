package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

/**
 * Toolbar action that opens use case scheduling through the controller. It is offered only in a
 * synced session with the use case scheduling platform flag on.
 */
public class UseCaseSchedulingAction extends ToolbarAction {
  public UseCaseSchedulingAction() {
    super('U', "icons/JALTATOR/diagram/UseCaseScheduling.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Use Case Scheduling...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().showUseCaseScheduling();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // The session check runs first; the flag is read only when it passes.
    return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.useCaseSchedulingEnabled;
  }
}
