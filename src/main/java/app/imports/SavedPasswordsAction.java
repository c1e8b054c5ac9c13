/*
 * Toolbar action with mnemonic 'W' and no icon that asks the controller to show the saved
 * passwords. Its only condition is a synced session.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.Translator;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class SavedPasswordsAction extends ToolbarAction {
  public SavedPasswordsAction() {
    super('W');
  }

  @Override
  protected String getBaseText() {
    // The label is translated through the static Translator rather than the LanguageManager
    // instance used by most entries.
    return Translator.translate("Saved Passwords...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().showSavedPasswords();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    return SyncPlugin.getInstance().isSessionSynced();
  }
}
