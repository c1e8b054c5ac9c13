/*
 * Toolbar action labelled "Archi..." that asks the controller to import an Archi model. It is
 * offered only while the session is synced and PlatformFlags.calvaRoEnabled is set; it shares
 * mnemonic 'A' with the AlvoTor entries.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class ImportArchiAction2 extends ToolbarAction {
  public ImportArchiAction2() {
    super('A', "icons/JALTATOR/toolbar/ImportArchi.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Archi...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().importArchi();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // Gated by the Archi import flag, separate from the AlvoTor import flag.
    return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.calvaRoEnabled;
  }
}
