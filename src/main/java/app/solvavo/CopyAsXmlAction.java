/*
 * Toolbar action labelled "Copy to Clipboard as XML"; its perform calls updateLayout on the active
 * diagram and logs failures at error level. It is available only when the session is synced, the
 * copyAsXml flag is set, an active diagram exists, and its isViewVisible returns true. These are
 * checked in that order.
 */
package app.solvavo;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.view.DiagramView;
import app.config2.PlatformFlags;
import app.util.Logger;

public class CopyAsXmlAction extends ToolbarAction {
  
  public CopyAsXmlAction() {
    super("icons/toolbar/CopyAsXML.png");
  }
  
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Copy to Clipboard as XML");
  }

  public void perform(AnActionEvent actionEvent) {
    try {
      SyncPlugin.getInstance().getFileRegistry().getActiveDiagram().updateLayout();
    } catch (Exception exception) {
      Logger.error(exception);
    }
  }

  public boolean isAvailable(AnActionEvent actionEvent) {
    // Starting from false lets each failed condition, including a null diagram, fall through to
    // unavailable; an exception is logged and also gives false.
    boolean result = false;
    SyncPlugin lPlugin = SyncPlugin.getInstance();
    if (lPlugin.isSessionSynced()) {
      if (PlatformFlags.copyAsXmlEnabled) {
        DiagramView lDiagram = SyncPlugin.getInstance().getFileRegistry().getActiveDiagram();
        if (lDiagram != null) {
          try {
            result = lDiagram.isViewVisible();
          } catch (Exception exception) {
            Logger.error(exception);
            result = false;
          }
        }
      }
    }
    return result;
  }
}
