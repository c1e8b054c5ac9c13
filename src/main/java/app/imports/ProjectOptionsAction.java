/*
 * Toolbar action with mnemonic 'P' and no icon that opens the project options through the
 * controller. Its only condition is a synced session, which is stricter than the application
 * options entry's test for a loaded project.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class ProjectOptionsAction extends ToolbarAction {
  public ProjectOptionsAction() {
    super('P');
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Project Options...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().showProjectOptions();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    return SyncPlugin.getInstance().isSessionSynced();
  }
}
