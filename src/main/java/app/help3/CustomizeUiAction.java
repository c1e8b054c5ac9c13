/*
 * Help action whose label is filled with the product display name; running it asks the active
 * project's help actions to customize the UI. canRun reads the static
 * PlatformFlags.customizeUiEnabled on each call, so changing the flag changes the result without
 * rebuilding the action.
 */
package app.help3;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;

public class CustomizeUiAction extends MnemonicAction {

	public CustomizeUiAction() {
		super(LanguageManager.getInstance().format("Customize {0} UI...",
				new String[] { ProductEnvironment.getProductDisplayName() }));
	}
	
	protected boolean canRun() {
		return PlatformFlags.customizeUiEnabled;
	}

	protected void performAction(ActionEvent e) {
		ActiveContext.getInstance().getProject().getHelpActions().customizeUi();
	}
}
