package app.confirm;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.i18n.LanguageManager;

/**
 * Asks the user to confirm an operation that needs the given edition level and resets the
 * application; the callback runs only when the user accepts.
 */
public class Confirmations {

	private Confirmations() {
	}

	public static void confirm(int level, Component parent, ConfirmCallback callback) {
		LanguageManager lm = LanguageManager.getInstance();
		String message = lm.translate("This operation needs edition level") + " " + level + ". "
				+ lm.translate("The application will be reset. Continue?");
		int answer = JOptionPane.showConfirmDialog(parent, message, lm.translate("Confirm"),
				JOptionPane.YES_NO_OPTION);
		if (answer == JOptionPane.YES_OPTION && callback != null) {
			callback.confirmed();
		}
	}
}
