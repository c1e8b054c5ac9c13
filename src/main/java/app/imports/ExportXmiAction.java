/*
 * Toolbar action that asks the controller to export XMI. It is available only when the session is
 * synced and PlatformFlags.melvoBexEnabled is set.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class ExportXmiAction extends ToolbarAction {
  public ExportXmiAction() {
    super('X', "icons/JALTATOR/toolbar/ExportXMI.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("XMI...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().exportXmi();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // The session check runs first; the flag is read only for a synced session.
    return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.melvoBexEnabled;
  }
}
