/*
 * Collects the old password, the new password and a repeat of the new one in a three-row form, and
 * submits them through a CredentialChecker. show creates the dialog, attaches it to a
 * DialogWindow, lays it out and displays it. buildContent creates the password fields that onOk
 * later reads, so it must have run before OK can be handled. onOk validates in a fixed order and
 * locks both buttons while the checker runs. It then either closes after a confirmation message or
 * unlocks the buttons and shows an error.
 */
package license.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import app.dialog.Dialogs;
import app.dialog.BaseDialog;
import app.dialog.DialogButton;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;

public class ChangeSubscriptionPasswordDialog extends BaseDialog {

	/**
	 * Receives the old and new password when OK is pressed; its boolean result decides whether the
	 * dialog closes or stays open with an error.
	 */
	private final CredentialChecker subscription;

	private JPasswordField oldPasswordField;

	private JPasswordField newPasswordField;

	private JPasswordField confirmPasswordField;

	public ChangeSubscriptionPasswordDialog(final CredentialChecker subscription) {
		super(LanguageManager.getInstance().translate("Change Subscription Password"), LanguageManager.getInstance().translate("Please enter new password."), new DialogButton[] {
				BaseDialog.OK_BUTTON,
				BaseDialog.CANCEL_BUTTON
		});

		this.subscription = subscription;
	}

	public Component buildContent() {
		LanguageManager lang = LanguageManager.getInstance();
		setHeaderTitle(lang.translate("Change Subscription Password"));
		setMessageType(4);

		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());

		oldPasswordField = new JPasswordField();
		newPasswordField = new JPasswordField();
		confirmPasswordField = new JPasswordField();

		JLabel label;
		int row = 0;

		label = new JLabel(lang.translate("Old password:"));
		label.setDisplayedMnemonic('d');
		label.setLabelFor(oldPasswordField);
		panel.add(label, new GridBagConstraints(0, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// The row++ in the field's constraints moves the next label and field pair to the
		// following grid row. Only the field column has weightx, so it absorbs any extra width.
		panel.add(oldPasswordField, new GridBagConstraints(1, row++, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 4, 0, 0), 0, 0));

		label = new JLabel(lang.translate("New password:"));
		label.setDisplayedMnemonic('N');
		label.setLabelFor(newPasswordField);
		// Rows after the first get a 4-pixel top inset that separates them from the row above.
		panel.add(label, new GridBagConstraints(0, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 0, 0, 0), 0, 0));
		panel.add(newPasswordField, new GridBagConstraints(1, row++, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(4, 4, 0, 0), 0, 0));

		label = new JLabel(lang.translate("Confirm password:"));
		label.setDisplayedMnemonic('f');
		label.setLabelFor(confirmPasswordField);
		panel.add(label, new GridBagConstraints(0, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 0, 0, 0), 0, 0));
		panel.add(confirmPasswordField, new GridBagConstraints(1, row++, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(4, 4, 0, 0), 0, 0));

		return panel;
	}

	@Override
	protected void onCancel() {
		closeDialog();
	}

	@Override
	protected void onOk() {
		LanguageManager lang = LanguageManager.getInstance();
		String password;
		password = new String(newPasswordField.getPassword());
		// Checks run in this order: new password, old password, confirmation. The first one that
		// fails focuses its field, shows a prompt and leaves the dialog open. Blank means empty
		// after trimming, so three spaces count as blank.
		if (password.trim().length() == 0) {
			newPasswordField.requestFocus();
			setMessage(lang.translate("Please enter new password."));
			return;
		}

		password = new String(oldPasswordField.getPassword());
		if (password.trim().length() == 0) {
			oldPasswordField.requestFocus();
			setMessage(lang.translate("Please enter old password."));
			return;
		}

		// The match test compares untrimmed text, so "abc" and "abc " differ even though both pass
		// the blank checks above.
		String newPassword = new String(newPasswordField.getPassword());
		String confirmPassword = new String(confirmPasswordField.getPassword());
		if (!newPassword.equals(confirmPassword)) {
			confirmPasswordField.requestFocus();
			setMessage(lang.translate("New password and confirm password do not matched."));
			return;
		}

		JButton okButton = getButton(BaseDialog.OK_BUTTON);
		JButton cancelButton = getButton(BaseDialog.CANCEL_BUTTON);
		// Both buttons are disabled while check runs, so OK can't be pressed again and Cancel
		// can't close the dialog mid-request.
		okButton.setEnabled(false);
		cancelButton.setEnabled(false);

		setMessage(lang.translate("Please wait..."));

		// password still holds the old-password text from the second blank check, so check
		// receives the old password first and the new one second.
		boolean success = subscription.check(password, newPassword);
		if (success) {
			Dialogs.showMessageDialog(this, lang.translate("Password has been changed successfully"), lang.translate("Change Password"), 1);
			closeDialog();
		} else {
			// On failure the typed values are kept and both buttons are re-enabled, so the user
			// can retry.
			setMessage(LanguageManager.getInstance().translate("Failed to access Customer Service Center. Please make sure you have proper Internet connection and correct Proxy server setting."));
			okButton.setEnabled(true);
			cancelButton.setEnabled(true);
		}
	}

	public static void show(final Component parent, final CredentialChecker subscription) {
		ChangeSubscriptionPasswordDialog dialog = new ChangeSubscriptionPasswordDialog(subscription);
		DialogWindow window = DialogWindow.create(parent, true);
		window.setDialog(dialog);

		window.layoutDialog();

		window.showDialog();
	}
}
