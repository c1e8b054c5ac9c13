/*
 * Action enabled when the bookmark-dialog flag is on and ProjectSession reports isOpening. Running
 * it opens the navigator's bookmark dialog.
 */
package app.editactions;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.util.Logger;
import app.altalix.IconLoader;

public class OpenBookmarkDialogAction extends MnemonicAction {

	public OpenBookmarkDialogAction() {

		super(LanguageManager.getInstance().translate("Open Bookmark Dialog..."), IconLoader
				.loadIcon("icons/JALTATOR/toolbar/OpenBookmark.png"), true);
	}

	@Override
	protected boolean canRun() {

		return PlatformFlags.bookmarkDialogEnabled && ProjectSession.getInstance().isOpening();
	}

	@Override
	protected void performAction(ActionEvent e) {

		try {

			// performAction calls canRun itself, so both the flag and the session are checked
			// again before the dialog opens.
			if (canRun()) {

				ActiveContext.getInstance().getProject().getNavigator().openBookmarkDialog();
			}

		} catch (Exception ex) {

			Logger.logException(ex);
		}

	}

}
