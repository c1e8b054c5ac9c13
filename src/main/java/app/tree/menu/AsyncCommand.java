package app.tree.menu;

import java.awt.Component;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;

/**
 * The navigator's name prompt: asks for a new name, the current one filled in.
 */
final class AsyncCommand {

	private AsyncCommand() {
	}

	/** The name typed, or null when the user cancels. */
	static String promptName(String current, Component parent) {
		return Dialogs.showInputDialog(parent, LanguageManager.getInstance().translate("Name:"), current);
	}
}
