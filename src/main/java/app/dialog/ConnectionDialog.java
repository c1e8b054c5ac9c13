/*
 * Collects host, port, user name and password for a server connection. The constructor packs the
 * four strings into the settings array that loadSettings unpacks by index. createPanel fills its
 * fields from those parsed values, so loadSettings must have run first. On OK, applyInput copies
 * the fields back and closes only if the port parses. On cancel, the values stay as loaded, and
 * the getters return the result.
 */
package app.dialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import app.dialog.BaseDialog;
import app.layout.GridBagHelper;
import app.dialog.Dialogs;

/**
 * Connection dialog in which the settings to an online server are specified.
 */

public class ConnectionDialog extends BaseDialog {

	private static final long serialVersionUID = 420190103608590752L;

	private JTextField hostField;

	private JTextField portField;

	private JTextField userField;

	private JPasswordField passwordField;

	private String host;

	private int port;

	private String username;

	private char[] password;

	/**
	 * Constructor
	 */

	public ConnectionDialog(String host, String port, String user, String password) {
		// The array order is host, port, user, password, and it must match the indices read in
		// loadSettings.
		super(null, null, OK_CANCEL_BUTTONS, new Object[]{ host, port, user, password });
	}

	/**
	 * Takes the settings passed to the constructor
	 */

	@Override
	protected void loadSettings(Object[] settings) {
		this.host = (String)settings[0];
		// The port arrives as text, and a non-numeric value such as "abc" throws
		// NumberFormatException here, where nothing catches it, unlike in applyInput.
		this.port = Integer.parseInt((String)settings[1]);
		this.username = (String)settings[2];
		// The password string must not be null, since toCharArray is called on it.
		this.password = ((String)settings[3]).toCharArray();
	}

	/**
	 * Creates the panel
	 */

	public Component createPanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		this.hostField = new JTextField(this.host);
		this.portField = new JTextField(this.port + "");
		this.userField = new JTextField(this.username);
		this.passwordField = new JPasswordField(new String(this.password));

		// password field as high as the text fields
		passwordField.setPreferredSize(new Dimension(
				passwordField.getPreferredSize().width,
				hostField.getPreferredSize().height));

		int row = 0;
		// The insets go into the helper's static state before the four label and field rows and
		// are reset after them, so later panels built with the helper keep their own spacing.
		GridBagHelper.setInsets(5, 3, 0, 0);
		GridBagHelper.addAnchored(panel, new JLabel(Messages.translate("Host") + " :"), 0, row,
				GridBagConstraints.WEST);
		GridBagHelper.addStretched(panel, this.hostField, 1, row++, true, false);

		GridBagHelper.addAnchored(panel, new JLabel(Messages.translate("Port") + " :"), 0, row,
				GridBagConstraints.WEST);
		GridBagHelper.addStretched(panel, this.portField, 1, row++, true, false);
		GridBagHelper.addAnchored(panel, new JLabel(Messages.translate("Username") + " :"), 0, row,
				GridBagConstraints.WEST);
		GridBagHelper.addStretched(panel, this.userField, 1, row++, true, false);
		GridBagHelper.addAnchored(panel, new JLabel(Messages.translate("Password") + " :"), 0, row,
				GridBagConstraints.WEST);
		GridBagHelper.addStretched(panel, this.passwordField, 1, row++, true, false);
		GridBagHelper.resetInsets();
		
		return panel;
	}

	/**
	 * Takes the input and closes the dialog, unless the port is invalid
	 */

	@Override
	protected void applyInput() {
		// The host is stored before the port is parsed, so an invalid port still updates the host,
		// while user and password keep their previous values and the dialog stays open.
		this.host = this.hostField.getText();
		try {
			this.port = Integer.parseInt(this.portField.getText());
			this.username = this.userField.getText();
			this.password = this.passwordField.getPassword();
			this.closeDialog();
		} catch (NumberFormatException e) {
			Dialogs.showMessage(ConnectionDialog.this, "Invalid port number!", "Invalid Input",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Closes the dialog
	 */

	@Override
	protected void onCancel() {
		this.closeDialog();
	}

	/**
	 * @return Returns the host.
	 */
	
	public String getHost() {
		return host;
	}
	
	/**
	 * @return Returns the password.
	 */
	
	public char[] getPassword() {
		return password;
	}

	/**
	 * @return Returns the port.
	 */
	
	public int getPort() {
		return port;
	}
	
	/**
	 * @return Returns the username.
	 */
	
	public String getUsername() {
		return username;
	}

}
