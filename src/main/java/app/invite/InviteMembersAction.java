/*
 * Wraps an InviteMembersHandler in a share session and shows it in a DialogWindow. If the session
 * cannot be built, the window is never given content, and the failure is logged and reported in an
 * error dialog instead.
 */
package app.invite;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.i18n.LanguageManager;
import app.teamwork3.InvalidSessionException;
import app.dialog.Dialogs;
import app.dialog.DialogWindow;
import diagram.share.ShareSession;
import app.util.Logger;

/**
* Share session content for inviting new members.
* <p>
* {@link #showDialog(Component)} shows it in a {@link DialogWindow}.
* 
* @see DialogWindow
*/

public class InviteMembersAction extends ShareSession {
	public InviteMembersAction() throws InvalidSessionException {
		super(new InviteMembersHandler());
	}

	public static void showDialog(Component parent) {
		// The window is created before the try block, so it exists even when building the session
		// fails.
		DialogWindow window = DialogWindow.create(parent, true, 2);
		try {
			InviteMembersAction action = new InviteMembersAction();
			window.setContent(action);
			window.setTitle(LanguageManager.getInstance().translate(
					"Invite New Members"));
			window.show();
			// Runs as soon as show() returns, ending the dialog after the user leaves it.
			window.close();
		} catch (InvalidSessionException e) {
			// The exception's message becomes the error dialog text, under the same translated
			// title as the window.
			Logger.logError(e);
			Dialogs.showError(parent, e.getMessage(), LanguageManager
					.getInstance().translate("Invite New Members"), JOptionPane.ERROR_MESSAGE);
		}
	}
}
