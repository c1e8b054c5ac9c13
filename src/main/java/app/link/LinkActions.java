package app.link;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;

/**
 * Tells the user that the open project can't take a version control action.
 */
public final class LinkActions {

	private LinkActions() {
	}

	/** Shows, over the parent, that the project does not support the action named. */
	public static void notSupported(Component parent, String action) {
		LanguageManager lang = LanguageManager.getInstance();
		Dialogs.showMessage(parent, lang.translate("The project does not support " + action + "."),
				lang.translate("Error"), JOptionPane.ERROR_MESSAGE);
	}
}
