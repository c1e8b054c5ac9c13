/*
 * Toolbar action labelled "Add Bookmark..." with mnemonic K; its perform calls showProperties on
 * the active diagram and logs any failure. It is available only when the addBookmark flag is set,
 * the session is synced, the workspace reports an active diagram, and that diagram is locked. A
 * null active diagram makes it unavailable.
 */
package app.solvavo;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.view.DiagramView;
import app.config2.PlatformFlags;
import app.util.Logger;

public class AddBookmarkAction2 extends ToolbarAction {
  
  public AddBookmarkAction2() {
    super('K', "icons/JALTATOR/toolbar/AddBookmark.png");
  }
  
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Add Bookmark...");
  }

  public void perform(AnActionEvent actionEvent) {
    try {
      SyncPlugin.getInstance().getFileRegistry().getActiveDiagram().showProperties();
    } catch (Exception exception) {
      Logger.error(exception);
    }
  }

  public boolean isAvailable(AnActionEvent actionEvent) {
    SyncPlugin lPlugin = SyncPlugin.getInstance();
    boolean result = PlatformFlags.addBookmarkEnabled && lPlugin.isSessionSynced() && lPlugin.getModelRegistry().getWorkspace().getDiagramState().isDiagramActive();
    
    if (result) {
      DiagramView lDiagram = lPlugin.getFileRegistry().getActiveDiagram();
      result = (lDiagram != null) ? lDiagram.isLocked() : false;
    }
    
    return result;
  }
}
