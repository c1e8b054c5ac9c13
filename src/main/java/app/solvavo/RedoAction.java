/*
 * Toolbar action labelled with the translated "Redo" plus " (UML)"; its perform calls
 * selectPrevious on the active diagram. It is available when the session is synced and an active
 * diagram exists whose isEditable returns true. Failures are logged at debug level, and a failed
 * check counts as unavailable.
 */
package app.solvavo;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.view.DiagramView;
import app.util.Logger;

public class RedoAction extends ToolbarAction {
  
  public RedoAction() {
    super("icons/toolbar/Redo.png");
  }
  
  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Redo") + " (UML)";
  }

  @Override
  public void perform(AnActionEvent actionEvent) {
    try {
      DiagramView lDiagram = SyncPlugin.getInstance().getFileRegistry().getActiveDiagram();
      // A null active diagram throws here and is caught.
      lDiagram.selectPrevious();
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
          result = lDiagram.isEditable();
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
