/*
 * Always-runnable help action with a fixed translated label, an empty icon and mnemonic H; running
 * it asks the active project's help actions to open the home page.
 */
package app.help3;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.altalix.IconLoader;

public class HomePageAction extends MnemonicAction {

	public HomePageAction() {
		super(LanguageManager.getInstance().translate(
				"Visual Paradigm Home Page"),
				IconLoader.loadIcon("icons/toolbar/empty.gif"), true);
		setMnemonicKey('H');
	}
	
	protected boolean canRun() {
		return true;
	}

	protected void performAction(ActionEvent e) {
		ActiveContext.getInstance().getProject().getHelpActions().openHomePage();
	}
}
