/*
 * Asks for the user's current password in addition to the new one. It inserts an "Old password"
 * row above the inherited new and confirm rows, requires it to be non-empty, and returns it from
 * getOldPassword in place of the base null.
 */
package app.project.users;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

import app.checkin.serial.ServerResult;
import app.checkout.ProjectHost;
import app.connector2.VcsConnection;

public class OldPasswordDialog extends PasswordDialog
{
	@Override
	protected String getOldPassword()
	{
		return new String(oldPasswordField.getPassword());
	}

	@Override
	protected void handleResult(ServerResult result)
	{
		super.handleResult(result);
		// Runs after the base handling has already shown the message; only this exact server text
		// moves focus back to the old password field.
		if ((result != null) && !result.isSuccess() &&
				"Old password not match.".equals(result.getErrorMessage()))
		{
			oldPasswordField.selectAll();
			oldPasswordField.requestFocus();
		}
	}

	@Override
	protected void validateAndSubmit()
	{
		String opw = new String(oldPasswordField.getPassword());
	
		if (opw.length() == 0)
		{
			showMessage("Please enter old password.", java.awt.Color.RED);
			oldPasswordField.selectAll();
			oldPasswordField.requestFocus();
		}
		else
		{
			super.validateAndSubmit();
		}
	}

	public OldPasswordDialog(VcsConnection server, String userName, ProjectHost context)
	{
		super(server, userName, context);
		// Index 0 puts the row first. The panel and the dialog are enlarged from the base heights
		// of 60 and 180 pixels to fit the third row.
		passwordPanel.add(initLayout(), 0);
		passwordPanel.setPreferredSize(new java.awt.Dimension(10, 90));
		setDialogSize(400, 210);
	}

	private java.awt.Component initLayout()
	{
		JPanel panel = new JPanel();
	
		panel.setLayout(new java.awt.BorderLayout());
		panel.setMaximumSize(new java.awt.Dimension(2000, 26));
		panel.setBorder(javax.swing.BorderFactory.createEmptyBorder(2, 0, 2, 0));
	
		JLabel label = new JLabel(
			"Old password: ", SwingConstants.LEFT);
		label.setDisplayedMnemonic('d');
		label.setPreferredSize(new java.awt.Dimension(100, 10));
	
		oldPasswordField = new JPasswordField();
		label.setLabelFor(oldPasswordField);
	
		panel.add("West", label);
		panel.add("Center", oldPasswordField);
	
		return panel;
	}

	private javax.swing.JPasswordField oldPasswordField = null;

}
