/*
 * Toolbar action labelled "Group", with the placeholder icon; its perform calls alignObjects on
 * the active diagram. It is available when the session is synced, the file registry has an open
 * diagram, and the active diagram's canAlign returns true. Failures are logged at error level.
 */
package app.solvavo;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.util.Logger;

public class GroupAction2 extends ToolbarAction {
  
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Group");
  }

  public void perform(AnActionEvent actionEvent) {
    try {
      SyncPlugin.getInstance().getFileRegistry().getActiveDiagram().alignObjects();
    } catch (Exception exception) {
      Logger.error(exception);
    }
  }

  public boolean isAvailable(AnActionEvent actionEvent) {
    boolean result = SyncPlugin.getInstance().isSessionSynced();
    if (result) {
      result = SyncPlugin.getInstance().getFileRegistry().hasOpenDiagram();
      if (result) {
        try {
          // An exception here, including one from a null active diagram, is logged and read as
          // unavailable.
          result = SyncPlugin.getInstance().getFileRegistry().getActiveDiagram().canAlign();
        } catch (Exception exception) {
          Logger.error(exception);
          result = false;
        }
      }
    }
    return result;
  }
}
