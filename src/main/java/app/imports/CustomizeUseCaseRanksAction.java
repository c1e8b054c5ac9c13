/*
 * Toolbar action with mnemonic 'K' and no icon that opens the use case rank customisation through
 * the controller. Its only condition is a synced session; no platform or feature flag gates it.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class CustomizeUseCaseRanksAction extends ToolbarAction {
  public CustomizeUseCaseRanksAction() {
    super('K');
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Customize Use Case Ranks...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().customizeUseCaseRanks();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    return SyncPlugin.getInstance().isSessionSynced();
  }
}
