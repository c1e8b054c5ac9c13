/*
 * Toolbar action labelled with the translated "Copy" plus " (UML)"; its perform calls reset on the
 * active diagram. It is available when the session is synced and an active diagram exists whose
 * isViewVisible returns true. Failures in either method are logged at debug level, and a failed
 * check counts as unavailable.
 */
package app.solvavo;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.view.DiagramView;
import app.util.Logger;

public class CopyAction extends ToolbarAction {
  
  public CopyAction() {
    super("icons/toolbar/Copy.png");
  }
  
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Copy") + " (UML)";
  }

  @Override
  public void perform(AnActionEvent event) {
    try {
      DiagramView lDiagram = SyncPlugin.getInstance().getFileRegistry().getActiveDiagram();
      // A null active diagram throws here and ends in the catch.
      lDiagram.reset();
    } catch (Exception exception) {
      Logger.debug(exception);
    }
  }

  @Override
  public boolean isAvailable(AnActionEvent event) {
    boolean result = SyncPlugin.getInstance().isSessionSynced();
    if (result) {
      DiagramView lDiagram = SyncPlugin.getInstance().getFileRegistry().getActiveDiagram();
      if (lDiagram != null) {
        try {
          result = lDiagram.isViewVisible();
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
