/*
 * Always-runnable help action with an empty icon and mnemonic O. Its label wraps the product
 * display name, and running it asks the active project's help actions to show online support.
 */
package app.help3;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.altalix.IconLoader;

public class OnlineSupportAction2 extends MnemonicAction {

	public OnlineSupportAction2() {
		super(LanguageManager.getInstance().format("{0} Online Support",
				new String[] { ProductEnvironment.getProductDisplayName() }),
				IconLoader.loadIcon("icons/toolbar/empty.gif"), true);
		setMnemonicKey('O');
	}

	protected boolean canRun() {
		return true;
	}

	protected void performAction(ActionEvent e) {
		ActiveContext.getInstance().getProject().getHelpActions().showOnlineSupport();
	}
}
