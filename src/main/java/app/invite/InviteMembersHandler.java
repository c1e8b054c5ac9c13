/*
 * Supplies the invite behaviour for a share session. It adds nothing to the form layout, sends
 * invitations through the current collaboration service when the input is valid, and gives the
 * translated label text shown with the form.
 */
package app.invite;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.collab.CollaborationService;
import app.collab.CollaborationServices;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.teamwork3.InvalidSessionException;
import app.layout.ConstraintBuilder;
import app.dialog.Dialogs;
import diagram.share.ShareHandler;
import diagram.share.ShareSession;
import app.util.Logger;

class InviteMembersHandler implements ShareHandler {
	/** {@inheritDoc} */
	public void layoutForm(ShareSession source, ConstraintBuilder builder)
			throws InvalidSessionException {
		
	}

	/** {@inheritDoc} */
	public boolean confirmSend(ShareSession data) {
		// Stays false when no service is available or the session's input is invalid.
		boolean result = false;
		CollaborationService serv = CollaborationServices.getService();
		if (serv != null && data.isInputValid()) {
			try {
				// Recipients and message are read from the session at the moment of sending.
				serv.invite(data.getRecipients(), data.getMessage());
			} catch (Exception e) {
				Logger.logError(e);
				// The error dialog is parented to the session component's root window.
				Dialogs.showError(SwingUtilities.getRoot(data), e.getMessage(),
						LanguageManager.getInstance()
								.translate("Invite New Members"), JOptionPane.ERROR_MESSAGE);
			}
			// Set after the try, so the result is true even when invite throws; in that case the
			// error was already shown to the user.
			result = true;
		}
		return result;
	}

	/** {@inheritDoc} */
	public String getLabelText() {
		return Translator.translate("Invite new members to assign to PERT chart");
	}
}
