/*
 * Toolbar action labelled "Select All (UML)", with the placeholder icon; its perform calls
 * fitToWindow on the active diagram and logs failures at error level. It is available when the
 * session is synced and an active diagram exists whose canExport returns true. No fallback value
 * applies if that check fails.
 */
package app.solvavo;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.view.DiagramView;
import app.util.Logger;

public class SelectAllAction extends ToolbarAction {
  
  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Select All") + " (UML)";
  }

  @Override
  public void perform(AnActionEvent actionEvent) {
    try {
      DiagramView lDiagram = SyncPlugin.getInstance().getFileRegistry().getActiveDiagram();
      lDiagram.fitToWindow();
    } catch (Exception exception) {
      Logger.error(exception);
    }
  }

  @Override
  public boolean isAvailable(AnActionEvent actionEvent) {
    boolean result = SyncPlugin.getInstance().isSessionSynced();
    if (result) {
      DiagramView lDiagram = SyncPlugin.getInstance().getFileRegistry().getActiveDiagram();
      if (lDiagram != null) {
        // Not wrapped in try, so an exception from canExport propagates out of isAvailable.
        result = lDiagram.canExport();
      } else {
        result = false;
      }
    }
    return result;
  }
}
