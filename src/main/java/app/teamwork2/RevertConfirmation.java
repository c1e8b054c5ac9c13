package app.teamwork2;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.commit.Cancellable;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;

/**
 * Asked by the revert of revisions when the reverted project does not compare equal to the
 * revision it goes back to: the user decides whether to go on (isCancelled answers true to go on,
 * as the reverter reads it). Once the user was asked, a failed revert needs no further message.
 */
class RevertConfirmation implements Cancellable {

	final TeamworkClientActions owner;
	private final Component parent;
	private boolean handled;

	RevertConfirmation(TeamworkClientActions owner, Component parent) {
		this.owner = owner;
		this.parent = parent;
	}

	public boolean isCancelled() {
		handled = true;
		LanguageManager lm = LanguageManager.getInstance();
		return Dialogs.showConfirm(parent,
				lm.translate("The reverted project differs from the expected revision. Continue anyway?"),
				lm.translate("Revert"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	boolean isHandled() {
		return handled;
	}
}
