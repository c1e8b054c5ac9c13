/*
 * Always-runnable help action with an empty icon. Its label is "About {0}..." filled with the
 * product display name, and running it asks the active project's help actions to show the about
 * view.
 */
package app.help3;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.altalix.IconLoader;

public class AboutAction2 extends MnemonicAction {

	public AboutAction2() {
		super(LanguageManager.getInstance().format("About {0}...",
				new String[] { ProductEnvironment.getProductDisplayName() }),
				IconLoader.loadIcon("icons/toolbar/empty.gif"));
	}
	
	protected boolean canRun() {
		return true;
	}

	protected void performAction(ActionEvent e) {
		ActiveContext.getInstance().getProject().getHelpActions().showAbout();
	}

}
