/*
 * Toolbar action labelled "Open Link...", with the placeholder icon, that calls the workspace
 * navigator's openLink and logs failures at error level; it is available whenever the session is
 * synced.
 */
package app.solvavo;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.util.Logger;

public class OpenLinkAction extends ToolbarAction {
  
  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Open Link...");
  }

  @Override
  public void perform(AnActionEvent actionEvent) {
    try {
      SyncPlugin.getInstance().getModelRegistry().getWorkspace().getNavigator().openLink();
    } catch (Exception exception) {
      Logger.error(exception);
    }
  }

  @Override
  public boolean isAvailable(AnActionEvent actionEvent) {
    return SyncPlugin.getInstance().isSessionSynced();
  }
}
