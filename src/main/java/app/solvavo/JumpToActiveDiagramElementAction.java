/*
 * Toolbar action labelled "Jump to Element in Active Diagram..." that calls the workspace
 * navigator's jumpToElementInActiveDiagram, logging failures at debug level, and is available when
 * the session is synced and the diagram state reports an active diagram.
 */
package app.solvavo;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.util.Logger;

public class JumpToActiveDiagramElementAction extends ToolbarAction {
  
  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Jump to Element in Active Diagram...");
  }

  @Override
  public void perform(AnActionEvent actionEvent) {
    try {
      SyncPlugin.getInstance().getModelRegistry().getWorkspace().getNavigator().jumpToElementInActiveDiagram();
    } catch (Exception exception) {
      Logger.debug(exception);
    }
  }

  @Override
  public boolean isAvailable(AnActionEvent actionEvent) {
    // The && stops at an unsynced session before the workspace is queried.
    return SyncPlugin.getInstance().isSessionSynced() && SyncPlugin.getInstance().getModelRegistry().getWorkspace().getDiagramState().isDiagramActive();
  }
}
