/*
 * Edits proxy settings in a dialog: a use-proxy flag, host, port, username and password. Callers
 * read the accepted values through the getters. The constructor packs the initial values into an
 * array for the base dialog and stores nothing itself. The fields get values only through
 * restoreState, which unpacks that array in the same order. buildContent turns those values into
 * input fields, and the checkbox listener keeps the inputs enabled only while a proxy is in use.
 * onOk always stores the checkbox state, and stores the other values only when a proxy is used and
 * the port parses.
 */
package license.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import app.dialog.Dialogs;
import app.dialog.BaseDialog;

public class ProxyConfigPanel2 extends BaseDialog {
	
	private static final long serialVersionUID = 420190103608590752L;
	
	private JCheckBox useProxyCheckBox;
    private JTextField hostField;
    private JTextField portField;
    private JTextField usernameField;
    private JPasswordField passwordField;
    private boolean useProxy;
    private String host;
    private int port;
    private String username;
    /**
     * This is never null after restoreState: a null password becomes an empty array, which
     * buildContent shows as an empty field.
     */
    private char[] password;
    private JLabel hostLabel;
    private JLabel portLabel;
    private JLabel usernameLabel;
    private JLabel passwordLabel;
    
	public ProxyConfigPanel2(boolean useProxy, String host, int port, String username, String password) {
		super(null, null, app.dialog.BaseDialog.knownElementTypes, new Object[] { new Boolean(useProxy), host, new Integer(port), username, password });
	}
	
	@Override
	protected void restoreState(Object[] states) {
		// Indexes must match the array built in the constructor: 0 is the flag, 1 the host, 2 the
		// port, 3 the username and 4 the password.
		useProxy = ((Boolean)states[0]).booleanValue();
        host = (String)states[1];
        port = ((Integer)states[2]).intValue();
        username = (String)states[3];
        password =  states[4] == null ? new char[0] : ((String)states[4]).toCharArray();
	}
	
	public Component buildContent() {		
		JPanel panel = new JPanel(new GridBagLayout());
		this.useProxyCheckBox = new JCheckBox(messages.translate("Use Proxy"), this.useProxy);
		this.hostField = new JTextField(this.host);
		// A port of 0 is shown as an empty field rather than "0".
		this.portField = new JTextField(port == 0 ? "" : port + "");
		this.usernameField = new JTextField(this.username);
		this.passwordField = new JPasswordField(new String(this.password));
        // The password field's height is forced to the host field's height so the rows match; its
        // width keeps its own preferred value.
        this.passwordField.setPreferredSize(new Dimension(this.passwordField.getPreferredSize().width, this.hostField.getPreferredSize().height));
		ActionListener listener = new ProxyUseListener(this);
		this.useProxyCheckBox.addActionListener(listener);
		int y = 0;
		Insets insets = new Insets(5, 3, 0, 0);
		// gridwidth 0 is GridBagConstraints.REMAINDER, so the checkbox spans the whole row. The
		// username, password and filler entries below use the same setting.
		panel.add(this.useProxyCheckBox, new GridBagConstraints(0, y++, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
		this.hostLabel = new JLabel(messages.translate("Host") + " :");
		this.portLabel = new JLabel(messages.translate("Port") + " :");
		this.usernameLabel = new JLabel(messages.translate("Username") + " :");
		this.passwordLabel = new JLabel(messages.translate("Password") + " :");
		panel.add(this.hostLabel, new GridBagConstraints(0, y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
		// Host and port share one row, and extra width is split 3 to 1 between them by their
		// weightx values.
		panel.add(this.hostField, new GridBagConstraints(1, y, 1, 1, 3.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, insets, 0, 0));
		panel.add(this.portLabel, new GridBagConstraints(2, y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
		panel.add(this.portField, new GridBagConstraints(3, y++, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, insets, 0, 0));
		panel.add(this.usernameLabel, new GridBagConstraints(0, y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
		panel.add(this.usernameField, new GridBagConstraints(1, y++, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
		panel.add(this.passwordLabel, new GridBagConstraints(0, y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
		panel.add(this.passwordField, new GridBagConstraints(1, y++, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
		// The empty label has weight 1 in both directions, so it takes all leftover space and
		// pushes the form rows to the top.
		panel.add(new JLabel(), new GridBagConstraints(0, y, 0, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, insets, 0, 0));
		// This call comes after every field exists, so their initial enabled state matches the
		// checkbox.
		updateFieldsEnabled();
		return panel;
	}
	
	@Override
	protected void onOk() {
		this.useProxy = this.useProxyCheckBox.isSelected();
		if (this.useProxy) {
			// useProxy and host are stored before the port is parsed. A non-numeric port therefore
			// leaves the dialog open with those two kept, but with username and password
			// unchanged.
			this.host = this.hostField.getText();
			try {
				this.port = Integer.parseInt(this.portField.getText());
				this.username = this.usernameField.getText();
				this.password = this.passwordField.getPassword();
				hideDialog();				
			} catch (NumberFormatException e) {
				// hideDialog is skipped on this path, so the dialog stays open for correction.
				Dialogs.showMessageDialog(this, "Invalid port number!", "Invalid Input", 0);
			}
		}
		else{
			// Without a proxy only the flag is updated; host, port and credentials keep their
			// earlier values.
			hideDialog();
		}
	}
	
	@Override
	protected void onCancel() {
		hideDialog();
	}
	
	public String getHost() {
		return this.host;
	}
	
	/**
	 * Returns the stored array itself, not a copy.
	 */
	public char[] getPassword() {
		return this.password;
	}
	
	public int getPort() {
		return this.port;
	}
	
	public String getUsername() {
		return this.username;
	}
	
	public boolean isUseProxy() {
		return this.useProxy;
	}
	
	/**
	 * Needs buildContent to have created every field and label. It is called from there and from
	 * ProxyUseListener on each checkbox toggle.
	 */
	final void updateFieldsEnabled() {
		boolean enabled = this.useProxyCheckBox.isSelected();
		this.hostLabel.setEnabled(enabled);
		this.portLabel.setEnabled(enabled);
		this.usernameLabel.setEnabled(enabled);
		this.passwordLabel.setEnabled(enabled);
		this.hostField.setEnabled(enabled);
		this.portField.setEnabled(enabled);
		this.usernameField.setEnabled(enabled);
		this.passwordField.setEnabled(enabled);
	}

}
