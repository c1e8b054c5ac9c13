/*
 * Toolbar action that asks the controller to reverse DDL into the model. It is offered only when
 * the reverse DDL platform flag is on and the session is synced.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class ReverseDdlAction extends ToolbarAction {
  public ReverseDdlAction() {
    super('L', "icons/JALTATOR/toolbar/ReverseDDL.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Reverse DDL...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().reverseDdl();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // An early return on the flag means an unsynced session is never queried when the feature is
    // off.
    if (!PlatformFlags.reverseDdlEnabled) return false;
    return SyncPlugin.getInstance().isSessionSynced();
  }
}
