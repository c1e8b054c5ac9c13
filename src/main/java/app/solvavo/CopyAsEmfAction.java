/*
 * Toolbar action labelled "Copy to Clipboard as Image (EMF)"; its perform calls unlockLayout on
 * the active diagram. isAvailable defers to isEnabled, which overrides the inherited constant
 * true. The test needs a synced session and an active diagram whose isViewVisible returns true;
 * exceptions are logged at error level and count as false.
 */
package app.solvavo;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.view.DiagramView;
import app.util.Logger;

public class CopyAsEmfAction extends ToolbarAction {
  
  public CopyAsEmfAction() {
    super("icons/toolbar/CopyAsImage.png");
  }
  
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Copy to Clipboard as Image (EMF)");
  }

  public void perform(AnActionEvent actionEvent) {
    try {
      // A null active diagram ends in the catch.
      SyncPlugin.getInstance().getFileRegistry().getActiveDiagram().unlockLayout();
    } catch (Exception exception) {
      Logger.error(exception);
    }
  }

  public boolean isAvailable(AnActionEvent actionEvent) {
    return isEnabled();
  }

  public boolean isEnabled() {
    boolean result = SyncPlugin.getInstance().isSessionSynced();
    if (result) {
      DiagramView lDiagram = SyncPlugin.getInstance().getFileRegistry().getActiveDiagram();
      if (lDiagram != null) {
        try {
          result = lDiagram.isViewVisible();
        } catch (Exception exception) {
          Logger.error(exception);
          result = false;
        }
      } else {
        result = false;
      }
    }
    return result;
  }
}
