/*
 * Toolbar action that opens the application options through the controller. It has no icon, and
 * unlike most entries here it needs only a loaded project, not a synced session.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class ApplicationOptionsAction extends ToolbarAction {
  public ApplicationOptionsAction() {
    super('s');
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Application Options...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().showApplicationOptions();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // No platform or feature flag applies, so the entry is available as soon as a project is
    // loaded.
    return SyncPlugin.getInstance().isProjectLoaded();
  }
}
