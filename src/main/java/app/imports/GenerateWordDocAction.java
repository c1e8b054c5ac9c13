/*
 * Toolbar action labelled "Generate Word Doc..." that asks the controller to generate a Word
 * document. It is offered only in a synced session with the Word doc platform flag on.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class GenerateWordDocAction extends ToolbarAction {
  public GenerateWordDocAction() {
    super('W', "icons/JALTATOR/toolbar/WordReport.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Generate Word Doc...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().generateWordDoc();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // Both conditions are evaluated on every call; with an unsynced session the flag is not read.
    return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.wordDocEnabled;
  }
}
