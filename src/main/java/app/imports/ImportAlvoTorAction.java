package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

/**
 * Toolbar entry that imports an AlvoTor model; it has the same label as the AlvoTor export
 * entry.
 */
public class ImportAlvoTorAction extends ToolbarAction {
  public ImportAlvoTorAction() {
    super('A', "icons/JALTATOR/toolbar/ImportArchiMx.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("AlvoTor Model...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().importAlvoTor();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // Needs a synced session and the AlvoTor import flag, independent of the export flag.
    return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.alvoTorImportEnabled;
  }
}
