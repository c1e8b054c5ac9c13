/*
 * Action bound to ctrl shift J. It is enabled whenever ProjectSession reports isOpening and asks
 * the active project's navigator to jump to an element.
 */
package app.editactions;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.util.Logger;
import app.altalix.IconLoader;

public class JumpToElementAction2 extends MnemonicAction {

	public JumpToElementAction2() {

		super(LanguageManager.getInstance().translate("Jump to Element..."),
				IconLoader.loadIcon("icons/toolbar/empty.gif"), true);
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke("ctrl shift J"));
	}

	@Override
	protected boolean canRun() {

		return ProjectSession.getInstance().isOpening();
	}

	@Override
	protected void performAction(ActionEvent e) {

		try {

			// The session is checked again before the navigator call; any exception is logged and
			// the event returns normally.
			if (ProjectSession.getInstance().isOpening()) {

				ActiveContext.getInstance().getProject().getNavigator().jumpToElement();
			}

		} catch (Exception ex) {

			Logger.logException(ex);
		}

	}

}
