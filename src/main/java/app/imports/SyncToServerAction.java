/*
 * Toolbar action that asks the controller to sync to the server. Its label depends on whether the
 * explorer's presenter reports a Teamwork server, and it is offered only in a synced session with
 * the doc composer platform flag on.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.dependents.ExplorerEvents;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class SyncToServerAction extends ToolbarAction {
  public SyncToServerAction() {
    super('Y', "icons/toolbar/empty.gif");
  }

  @Override
  protected String getBaseText() {
    // The label is recomputed on each call, so it follows the current server type: a non-Teamwork
    // server shows "Sync. to VPository", otherwise the Teamwork Server wording.
    if (!ExplorerEvents.getInstance().getPresenter().isTeamworkServer()) {
      return LanguageManager.getInstance().translate("Sync. to VPository");
    } else {
      return LanguageManager.getInstance().translate("Sync. to VP Teamwork Server");
    }
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().syncToServer();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    return (SyncPlugin.getInstance().isSessionSynced()) && PlatformFlags.docComposerEnabled;
  }
}
