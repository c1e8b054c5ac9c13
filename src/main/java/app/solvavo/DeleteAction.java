/*
 * Toolbar action labelled with the translated "Delete" plus " (UML)"; its perform calls validate
 * on the active diagram. It is available when the session is synced and an active diagram exists
 * whose isConnected returns true. Failures are logged at debug level, and a failed check counts as
 * unavailable.
 */
package app.solvavo;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.view.DiagramView;
import app.util.Logger;

public class DeleteAction extends ToolbarAction {
  
  public DeleteAction() {
    super("icons/toolbar/Delete.png");
  }
  
  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Delete") + " (UML)";
  }

  @Override
  public void perform(AnActionEvent actionEvent) {
    try {
      DiagramView lDiagram = SyncPlugin.getInstance().getFileRegistry().getActiveDiagram();
      // A null active diagram throws here and is caught.
      lDiagram.validate();
    } catch (Exception exception) {
      Logger.debug(exception);
    }
  }

  @Override
  public boolean isAvailable(AnActionEvent actionEvent) {
    boolean result = SyncPlugin.getInstance().isSessionSynced();
    if (result) {
      DiagramView lDiagram = SyncPlugin.getInstance().getFileRegistry().getActiveDiagram();
      if (lDiagram != null) {
        try {
          result = lDiagram.isConnected();
        } catch (Exception exception) {
          Logger.debug(exception);
          result = false;
        }
      } else {
        result = false;
      }
    }
    return result;
  }
}
