/*
 * Toolbar action with mnemonic Z, labelled "Organize Bookmarks...", that calls the navigator's
 * organizeBookmarks and logs failures at error level; it is available when the bookmarks flag is
 * set and the session is synced.
 */
package app.solvavo;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.config2.PlatformFlags;
import app.util.Logger;

public class OrganizeBookmarksAction extends ToolbarAction {
  
  public OrganizeBookmarksAction() {
    // Z occurs in the untranslated label, so getText marks it in place with an underscore rather
    // than appending it.
    super('Z', "icons/JALTATOR/toolbar/ManageBookmark.png");
  }
  
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Organize Bookmarks...");
  }

  public void perform(AnActionEvent actionEvent) {
    try {
      SyncPlugin.getInstance().getModelRegistry().getWorkspace().getNavigator().organizeBookmarks();
    } catch (Exception exception) {
      Logger.error(exception);
    }
  }

  public boolean isAvailable(AnActionEvent actionEvent) {
    return PlatformFlags.bookmarksEnabled && SyncPlugin.getInstance().isSessionSynced();
  }
}
