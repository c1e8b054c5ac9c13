package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

/**
 * Toolbar entry that exports an AlvoTor model; it has the same label as the AlvoTor import
 * entry.
 */
public class ExportAlvoTorAction extends ToolbarAction {
  public ExportAlvoTorAction() {
    super('A', "icons/JALTATOR/toolbar/ExportArchiMx.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("AlvoTor Model...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().exportAlvoTor();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // Export and import of AlvoTor are gated by separate flags, so each can be turned off on its
    // own.
    return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.alvoTorExportEnabled;
  }
}
