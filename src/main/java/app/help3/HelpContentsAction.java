/*
 * Always-runnable help action whose label wraps the product display name; running it asks the
 * active project's help actions to show the help contents.
 */
package app.help3;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;

public class HelpContentsAction extends MnemonicAction {

	public HelpContentsAction() {
		super(LanguageManager.getInstance().format("{0} Help Contents...",
				new String[] { ProductEnvironment.getProductDisplayName() }));
	}
	
	protected boolean canRun() {
		return true;
	}

	protected void performAction(ActionEvent e) {
		ActiveContext.getInstance().getProject().getHelpActions().showHelpContents();
	}
}
