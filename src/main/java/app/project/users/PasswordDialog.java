/*
 * Changes a user's password on a server. OK runs validateAndSubmit, which checks the new and
 * confirm fields and then calls submit. submit sends the user name, the new password and
 * getOldPassword() through ProjectActions.getRemoteItem and passes the answer to handleResult. A
 * null answer starts a reconnect whose callback stores the new connection and calls submit again;
 * success sets result 0 and closes, and Cancel sets result 2. Subclasses extend it through
 * passwordPanel, getOldPassword, validateAndSubmit and handleResult.
 */
package app.project.users;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import app.solsatia.ProjectActions;
import app.checkin.serial.ServerResult;
import app.checkout.ProjectHost;
import app.connector2.VcsConnection;
import app.dialog.BaseDialog2;

public class PasswordDialog extends BaseDialog2
{
	/**
	 * The fields are assigned before initLayout builds the components; resultCallback already
	 * exists at this point because field initializers run before the constructor body.
	 */
	public PasswordDialog(VcsConnection server, String userName, ProjectHost context)
	{
		this.server = server;
		this.userName = userName;
		this.context = context;
		initLayout();
	}

	protected void showMessage(String message, java.awt.Color color)
	{
		messageLabel.setForeground(color);
		messageLabel.setText(message);
	}

	private javax.swing.JPasswordField newPasswordField = null;

	private javax.swing.JPasswordField confirmPasswordField = null;

	private javax.swing.JLabel messageLabel = null;

	private javax.swing.JButton okButton = null;

	private javax.swing.JButton cancelButton = null;

	protected VcsConnection server = null;

	private String userName = null;

	private void initLayout()
	{
		setCloseMode(4);
		setLayout(new java.awt.BorderLayout());
		
		add("Center", createFormPanel());
		add("South", createButtonPanel());
		setModalDialog(true);
		setDialogSize(400, 180);
		setDialogTitle("Reset User Password");
		showMessage("Please enter new password.", java.awt.Color.BLUE);
	}

	private java.awt.Component createMessageArea()
	{
		// Starts empty; initLayout sets the first prompt once the label exists.
		messageLabel = new JLabel((String) null, SwingConstants.LEFT);
		messageLabel.setBorder(
			javax.swing.BorderFactory.createCompoundBorder(
				javax.swing.BorderFactory.createEtchedBorder(),
				javax.swing.BorderFactory.createEmptyBorder(0, 4, 0, 0)));
		messageLabel.setPreferredSize(new java.awt.Dimension(10, 30));
	
		return messageLabel;
	}

	/**
	 * Protected so subclasses can insert extra rows; its BoxLayout stacks rows from top to bottom
	 * in insertion order.
	 */
	protected javax.swing.JPanel passwordPanel = null;

	private java.awt.Component createPasswordFields()
	{
		passwordPanel = new JPanel();
		passwordPanel.setLayout(
			new javax.swing.BoxLayout(
				passwordPanel, javax.swing.BoxLayout.Y_AXIS));
	
		passwordPanel.add(createNewPasswordRow());
		passwordPanel.add(createConfirmRow());
	
		// The preferred height of 60 fits two rows of at most 26 pixels each, so a subclass that
		// adds rows must raise it.
		passwordPanel.setPreferredSize(new java.awt.Dimension(10, 60));
	
		return passwordPanel;
	}

	private java.awt.Component createConfirmRow()
	{
		JPanel panel = new JPanel();
	
		panel.setLayout(new java.awt.BorderLayout());
		panel.setMaximumSize(new java.awt.Dimension(2000, 26));
		panel.setBorder(javax.swing.BorderFactory.createEmptyBorder(2, 0, 2, 0));
	
		JLabel label = new JLabel(
			"Confirm password: ", SwingConstants.LEFT);
		label.setDisplayedMnemonic('f');
		label.setPreferredSize(new java.awt.Dimension(100, 10));
	
		confirmPasswordField = new JPasswordField();
		label.setLabelFor(confirmPasswordField);
		panel.add("West", label);
		panel.add("Center", confirmPasswordField);
	
		return panel;
	}

	private java.awt.Component createNewPasswordRow()
	{
		JPanel panel = new JPanel();
	
		panel.setLayout(new java.awt.BorderLayout());
		panel.setMaximumSize(new java.awt.Dimension(2000, 26));
		panel.setBorder(javax.swing.BorderFactory.createEmptyBorder(2, 0, 2, 0));
	
		JLabel label = new JLabel(
			"New password: ", SwingConstants.LEFT);
		label.setDisplayedMnemonic('n');
		label.setPreferredSize(new java.awt.Dimension(100, 10));
	
		newPasswordField = new JPasswordField();
		label.setLabelFor(newPasswordField);
		panel.add("West", label);
		panel.add("Center", newPasswordField);
	
		return panel;
	}

	private java.awt.Component createFormPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new java.awt.BorderLayout());
		panel.setBorder(
			javax.swing.BorderFactory.createEmptyBorder(6, 6, 0, 6));
	
		panel.add("North", createPasswordFields());
		panel.add("South", createMessageArea());
	
		return panel;
	}

	private java.awt.Component createButtonPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
	
		okButton = new JButton("OK");
		okButton.setMnemonic('o');
		okButton.addActionListener(new PasswordOkListener(this));
	
		cancelButton = new JButton("Cancel");
		cancelButton.setMnemonic('c');
		cancelButton.addActionListener(new PasswordCancelListener(this));
	
		setOkButton(okButton);
		setCancelButton(cancelButton);
		panel.add(okButton);
		panel.add(cancelButton);
		panel.setBorder(
			javax.swing.BorderFactory.createEmptyBorder(0, 0, -6, 0));
	
		return panel;
	}

	/**
	 * The base version sends no old password; OldPasswordDialog returns the typed one.
	 */
	protected String getOldPassword()
	{
		return null;
	}

	public String getPassword()
	{
		return new String(newPasswordField.getPassword());
	}

	/**
	 * Used by handleResult when the server gives no answer; after a reconnect it replaces server
	 * and calls submit directly.
	 */
	protected app.checkout.ReconnectCallback resultCallback =
		new ServerChoiceCallback(this);

	protected void validateAndSubmit()
	{
		String npw = new String(newPasswordField.getPassword());
	
		// An empty new password is refused before the match check, so two empty fields report the
		// missing password, not a mismatch.
		if (npw.length() == 0)
		{
			showMessage("Please specify password.", java.awt.Color.RED);
			newPasswordField.requestFocus();
		}
		else if (!npw.equals(new String(confirmPasswordField.getPassword())))
		{
			showMessage("Confirm password not match.", java.awt.Color.RED);
			confirmPasswordField.requestFocus();
			confirmPasswordField.selectAll();
		}
		else
		{
			submit();
		}
	}

	/**
	 * Package-private and final so ServerChoiceCallback can resend after a reconnect without
	 * running validation again; it rereads the new password field rather than using a saved copy.
	 */
	final void submit()
	{
		ServerResult result = ProjectActions.getRemoteItem(
			server, userName, new String(newPasswordField.getPassword()), getOldPassword());
	
		handleResult(result);
	}

	protected ProjectHost context = null;

	protected void handleResult(ServerResult result)
	{
		if (result == null)
		{
			new app.checkout.ReconnectController(
				SwingUtilities.getRoot(this), context,
				resultCallback).reconnect();
		}
		else if (result.isSuccess())
		{
			setResult(0);
			closeDialog();
		}
		else
		{
			String message = result.getErrorMessage();
	
			// A null or blank server message falls back to the fixed failure text.
			if ((message != null) && (message.trim().length() > 0))
			{
				showMessage(message, java.awt.Color.RED);
			}
			else
			{
				showMessage(
					"Failed to reset user password.", java.awt.Color.RED);
			}
		}
	}

	final void onCancel()
	{
		setResult(2);
		closeDialog();
	}

	/**
	 * Returns the same connection as getServer, which changes after a reconnect.
	 */
	public VcsConnection getConnection()
	{
		return getServer();
	}

	public VcsConnection getServer()
	{
		return server;
	}

}
