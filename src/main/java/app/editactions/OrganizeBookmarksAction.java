/*
 * Menu action that asks the active project's navigator to organize bookmarks. It is available only
 * when PlatformFlags.enabledFD is set and a project session is opening.
 */
package app.editactions;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.config2.PlatformFlags;
import app.util.Logger;
import app.altalix.IconLoader;

public class OrganizeBookmarksAction extends MnemonicAction {

    public OrganizeBookmarksAction() {
        super(LanguageManager.getInstance().translate("Organize Bookmarks..."), IconLoader.loadIcon("icons/JALTATOR/toolbar/ManageBookmark.png"), true);

        this.setMnemonicKey('Z');
    }

    @Override
    protected boolean canRun() {
        // If either condition is false, the action is disabled.
        if (PlatformFlags.enabledFD) {
            return ProjectSession.getInstance().isOpening();
        }
        return false;
    }

    @Override
    protected void performAction(ActionEvent event) {
        try {
            // canRun is checked again here, so invoking the action while it is unavailable does
            // nothing; any exception is logged, not thrown.
            if (canRun()) {
                ActiveContext.getInstance().getProject().getNavigator().organizeBookmarks();
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }
}
