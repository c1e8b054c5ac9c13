/*
 * Modal dialog that lets the current session's user change a password. OK runs submit, which
 * requires a non-empty old password and a non-empty new password equal to the confirmation before
 * calling ResetPasswordAction. handleResponse then closes the dialog on success or shows the error
 * in red. After success, the new password is stored on the current session and passed to the
 * sources of matching project entries. Cancel closes the dialog with a different result code.
 */
package app.net.session;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import app.branch.DialogUtils;
import app.checkin.serial.ServerResult;
import app.vcs.model.RemoteItem;
import app.dialog.BaseDialog2;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

public class ResetPasswordDialog extends BaseDialog2 {
	private final ProjectContext context;

	private JPasswordField newPasswordField = null;
	private JPasswordField confirmPasswordField = null;
	private JLabel messageLabel = null;
	private JButton okButton = null;
	private JButton cancelButton = null;
	/**
	 * Taken from the context's current session at construction. It supplies the session id and
	 * user right for the reset request.
	 */
	protected SessionInfo user = null;

	/**
	 * Holds user.getProjectId(), which is sent as the user name argument of the reset call.
	 */
	private String userName = null;

	/**
	 * Requires the context to have a current session; a null session fails on getProjectId.
	 */
	public ResetPasswordDialog(ProjectContext context) {
		super();
		this.context = context;
		this.user = this.context.getCurrentSession();
		this.userName = this.user.getProjectId();
		buildUi();
		// Index 0 puts the old-password row above the new and confirm rows. The panel height then
		// grows from 60 to 90 and the dialog height from 180 to 210, so three rows of up to 26
		// pixels fit.
		fieldsPanel.add(buildOldPasswordPanel(), 0);
		fieldsPanel.setPreferredSize(new Dimension(10, 90));
		setDialogSize(400, 210);
	}

	/**
	 * Builds a fresh ProjectFiles model on each call and casts node 0 to VptsRepository; any other
	 * node type fails the cast.
	 */
	private VptsRepository getFirstSelection() {
		ProjectFiles model = new ProjectFiles(context);
		return (VptsRepository) model.getNode(0);
	}

	/**
	 * buildCenterPanel creates messageLabel, so the showMessage call at the end must stay after
	 * it.
	 */
	private void buildUi() {
		setCloseOperation(4);
		setLayout(new BorderLayout());
		add(BorderLayout.CENTER, buildCenterPanel());
		add(BorderLayout.SOUTH, buildButtonPanel());
		setModalDialog(true);
		setDialogSize(400, 180);
		setDialogTitle("Reset User Password");
		showMessage("Please enter new password.", Color.BLUE);
	}

	protected void showMessage(String message, Color color) {
		messageLabel.setForeground(color);
		messageLabel.setText(message);
	}

	private Component buildMessagePanel() {
		messageLabel = new JLabel((String) null, JLabel.LEFT);
		messageLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createEtchedBorder(), BorderFactory.createEmptyBorder(0, 4, 0,
				0)));
		messageLabel.setPreferredSize(new Dimension(10, 30));
		return messageLabel;
	}

	/**
	 * Assigned in buildFieldsPanel. This null initializer runs before the constructor body, so it
	 * does not wipe the panel.
	 */
	protected JPanel fieldsPanel = null;

	private Component buildFieldsPanel() {
		fieldsPanel = new JPanel();
		fieldsPanel.setLayout(new BoxLayout(fieldsPanel, BoxLayout.Y_AXIS));
		fieldsPanel.add(buildNewPasswordPanel());

		fieldsPanel.add(buildConfirmPasswordPanel());
		fieldsPanel.setPreferredSize(new Dimension(10, 60));
		return fieldsPanel;
	}

	private Component buildConfirmPasswordPanel() {
		JPanel fieldPanel = new JPanel();
		fieldPanel.setLayout(new BorderLayout());
		fieldPanel.setMaximumSize(new Dimension(2000, 26));
		fieldPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		JLabel fieldLabel = new JLabel("Confirm password: ", JLabel.LEFT);
		fieldLabel.setDisplayedMnemonic('f');
		fieldLabel.setPreferredSize(new Dimension(100, 10));
		confirmPasswordField = new JPasswordField();
		fieldLabel.setLabelFor(confirmPasswordField);
		fieldPanel.add(BorderLayout.WEST, fieldLabel);
		fieldPanel.add(BorderLayout.CENTER, confirmPasswordField);
		return fieldPanel;
	}

	private Component buildNewPasswordPanel() {
		JPanel fieldPanel = new JPanel();
		fieldPanel.setLayout(new BorderLayout());
		fieldPanel.setMaximumSize(new Dimension(2000, 26));
		fieldPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		JLabel fieldLabel = new JLabel("New password: ", JLabel.LEFT);
		fieldLabel.setDisplayedMnemonic('n');
		fieldLabel.setPreferredSize(new Dimension(100, 10));
		newPasswordField = new JPasswordField();
		fieldLabel.setLabelFor(newPasswordField);
		fieldPanel.add(BorderLayout.WEST, fieldLabel);
		fieldPanel.add(BorderLayout.CENTER, newPasswordField);
		return fieldPanel;
	}

	private Component buildCenterPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(6, 6, 0, 6));
		panel.add(BorderLayout.NORTH, buildFieldsPanel());
		panel.add(BorderLayout.SOUTH, buildMessagePanel());
		return panel;
	}

	private Component buildButtonPanel() {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		okButton = new JButton("OK");
		okButton.setMnemonic('o');
		okButton.addActionListener(new OkListener(this));
		cancelButton = new JButton("Cancel");
		cancelButton.setMnemonic('c');
		cancelButton.addActionListener(new CancelListener(this));
		setOkButton(okButton);
		setCancelButton(cancelButton);
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, -6, 0));
		return buttonPanel;
	}

	/**
	 * Reads the field at call time, so it returns whatever is typed now.
	 */
	public String getNewPassword() {
		return new String(newPasswordField.getPassword());
	}

	/**
	 * The checks run in order: old, then new, then confirm. The first failure shows a red message,
	 * moves focus and stops, so one click shows at most one message. The old password itself is
	 * only verified by the server.
	 */
	protected void submit() {
		String old = new String(oldPasswordField.getPassword());
		if (old.length() == 0) {
			showMessage("Please enter old password.", Color.RED);
			oldPasswordField.selectAll();
			oldPasswordField.requestFocus();
			return;
		}
		String newPassword = new String(newPasswordField.getPassword());
		if (newPassword.length() == 0) {
			showMessage("Please specify password.", Color.RED);
			newPasswordField.requestFocus();
		} else if (!newPassword.equals(new String(confirmPasswordField
				.getPassword()))) {
			showMessage("Confirm password not match.", Color.RED);
			confirmPasswordField.requestFocus();
			confirmPasswordField.selectAll();
		} else {
			// Reached only when the new password is non-empty and identical to the confirmation.
			// For example, "abc"/"abc" proceeds, while "abc"/"abd" stops at the mismatch message.
			resetPassword();
		}
	}

	private void resetPassword() {
		ServerResult sr = new ResetPasswordAction().resetPassword(user
				.getSessionId(), user.toUserRight(), userName,
				new String(newPasswordField.getPassword()), getOldPassword());
		// handleResponse has already closed the dialog when it returns true, so the updates below
		// run after closing.
		if (handleResponse(sr)) {
			String newPassword = getNewPassword();
			context.getCurrentSession().setPassword(newPassword);
			ProjectFiles model = new ProjectFiles(context);
			RemoteItem[] items = model.getItems();
			if (items != null) {
				// The repository node is fetched once. Each entry whose source it matches for this
				// user has the new password passed to setHost.
				VptsRepository node = getFirstSelection();
				for (RemoteItem nom : items) {
					// Every item is cast to ProjectEntry; any other RemoteItem type throws.
					ProjectEntry entry = (ProjectEntry) nom;
					ProjectSource source = entry.getSource();
					if (node.matches(user, source)) {
						source.setHost(newPassword);
					}
				}
			}
		}
	}

	/**
	 * Returns true only for a non-null successful result, after setting result 0 and closing.
	 * Otherwise the dialog stays open and shows the server's non-blank message, or a generic
	 * message for a null result or a blank message.
	 */
	protected boolean handleResponse(ServerResult result) {
		if (result != null) {
			if (result.isSuccess()) {
				setResult(0);
				closeDialog();
				return true;
			} else {
				String message = result.getErrorMessage();
				if (message != null && message.trim().length() > 0) {
					showMessage(message, Color.RED);
				} else {
					showMessage("Failed to reset user password.", Color.RED);
				}
			}
		} else {
			showMessage("Failed to reset user password.", Color.RED);
		}
		// Only the exact server text "Old password not match." sends focus back to the
		// old-password field; other failures leave focus where it is.
		if (result != null && !result.isSuccess()
				&& "Old password not match.".equals(result.getErrorMessage())) {
			oldPasswordField.selectAll();
			oldPasswordField.requestFocus();
		}
		return false;
	}

	/**
	 * Result 2 distinguishes a cancel from the 0 set on success.
	 */
	final void cancel() {
		setResult(2);
		closeDialog();
	}

	public SessionInfo getUser() {
		return user;
	}

	/**
	 * Supplies the last argument of the reset call.
	 */
	protected String getOldPassword() {
		return new String(oldPasswordField.getPassword());
	}

	private Component buildOldPasswordPanel() {
		JPanel fieldPanel = new JPanel();
		fieldPanel.setLayout(new BorderLayout());
		fieldPanel.setMaximumSize(new Dimension(2000, 26));
		fieldPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		JLabel fieldLabel = new JLabel("Old password: ", JLabel.LEFT);
		fieldLabel.setDisplayedMnemonic('d');
		fieldLabel.setPreferredSize(new Dimension(100, 10));
		oldPasswordField = new JPasswordField();
		fieldLabel.setLabelFor(oldPasswordField);
		fieldPanel.add(BorderLayout.WEST, fieldLabel);
		fieldPanel.add(BorderLayout.CENTER, oldPasswordField);
		return fieldPanel;
	}

	/**
	 * Declared after its builder. As with fieldsPanel, this null initializer runs before the
	 * constructor assigns the field.
	 */
	private JPasswordField oldPasswordField = null;

	/**
	 * Does nothing when no user is set; otherwise hands the component and this dialog to
	 * DialogUtils.showDialog.
	 */
	@Override
	public void applyLocale(Component component) {
		if (this.user == null)
			return;
		DialogUtils.showDialog(component, this);
	}
}
