/*
 * Toolbar action labelled "Copy to Clipboard as Image (JPG)"; its perform calls lockLayout on the
 * active diagram. It is available when the session is synced and an active diagram exists whose
 * isViewVisible returns true, with exceptions logged at error level and read as false. isEnabled
 * stays at the inherited true, so only isAvailable carries this test.
 */
package app.solvavo;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.view.DiagramView;
import app.util.Logger;

public class CopyAsJpgAction extends ToolbarAction {
  
  public CopyAsJpgAction() {
    super("icons/toolbar/CopyAsImage.png");
  }
  
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Copy to Clipboard as Image (JPG)");
  }

  public void perform(AnActionEvent actionEvent) {
    try {
      SyncPlugin.getInstance().getFileRegistry().getActiveDiagram().lockLayout();
    } catch (Exception exception) {
      Logger.error(exception);
    }
  }

  public boolean isAvailable(AnActionEvent actionEvent) {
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
