/*
 * Toolbar action labelled "Find... (UML)" that calls find on the workspace navigator, logging
 * failures at debug level; it is available whenever the session is synced.
 */
package app.solvavo;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.util.Logger;

public class FindAction extends ToolbarAction {
  
  public FindAction() {
    super("icons/toolbar/Find.png");
  }
  
  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Find...") + " (UML)";
  }

  @Override
  public void perform(AnActionEvent actionEvent) {
    try {
      // Availability does not check for a diagram, and any failure along this chain is caught and
      // logged.
      SyncPlugin.getInstance().getModelRegistry().getWorkspace().getNavigator().find();
    } catch (Exception exception) {
      Logger.debug(exception);
    }
  }

  @Override
  public boolean isAvailable(AnActionEvent actionEvent) {
    return SyncPlugin.getInstance().isSessionSynced();
  }
}
