package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

/**
 * Toolbar action that opens the visual diff through the controller. It is offered only in a synced
 * session with the visual diff platform flag on.
 */
public class VisualDiffAction2 extends ToolbarAction {
  public VisualDiffAction2() {
    super('V', "icons/JALTATOR/toolbar/VisualDiff.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Visual Diff...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().showVisualDiff();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // Both conditions are evaluated on every call, and the action keeps no state between calls.
    return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.visualDiffEnabled;
  }
}
