/*
 * Always-runnable help action with an empty icon and mnemonic U. Its label wraps the product
 * display name, and running it asks the active project's help actions to show the online user's
 * guide.
 */
package app.help3;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.altalix.IconLoader;

public class OnlineUserGuideAction extends MnemonicAction {

	public OnlineUserGuideAction() {
		super(LanguageManager.getInstance().format(
				"{0} Online User's Guide",
				new String[] { ProductEnvironment.getProductDisplayName() }),
				IconLoader.loadIcon("icons/toolbar/empty.gif"), true);
		setMnemonicKey('U');
	}
	
	protected boolean canRun() {
		return true;
	}

	protected void performAction(ActionEvent e) {
		ActiveContext.getInstance().getProject().getHelpActions().showOnlineUserGuide();
	}
}
