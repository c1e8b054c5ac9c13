/*
 * Always-runnable help action with a translated label and no icon argument; running it asks the
 * active project's help actions to show the mouse gestures.
 */
package app.help3;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;

public class MouseGesturesAction2 extends MnemonicAction {

	public MouseGesturesAction2() {
		super(LanguageManager.getInstance().translate("Mouse Gestures..."));
	}
	
	protected boolean canRun() {
		return true;
	}

	protected void performAction(ActionEvent e) {
		ActiveContext.getInstance().getProject().getHelpActions().showMouseGestures();
	}
}
