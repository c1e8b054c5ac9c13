/*
 * Shows a proxy settings dialog built on BaseDialog. createContent builds the proxy and login
 * field groups, fills them from the shared ProxySettings and stores the components in fields that
 * ProxyToggleListener and okPressed read. Ticking the proxy box enables or disables every host,
 * port and login field. On OK, a blank host with the proxy on is rejected; otherwise all values
 * are written to ProxySettings and saved, and the dialog closes.
 */
package license.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import resources.ProxySettings;

/**
 * 代理服务器的设置面板。
 */
public class ProxyConfigPanel
    extends BaseDialog {
	/**
	 * These fields stay null until createContent runs, and ProxyToggleListener and okPressed
	 * depend on them being set.
	 */
	JCheckBox proxyCheckBox;
	JLabel hostLabel;
	JTextField hostField;
	JLabel portLabel;
	JTextField portField;
	JLabel usernameLabel;
	JTextField usernameField;
	JLabel passwordLabel;
	JTextField passwordField;
	
	 /**
	  * Builds the panel, wraps it in a dialog window with a translated title and sizes the window
	  * to its content before showing it.
	  */
	 public static void showProxyDialog(Component owner) {
	        ProxyConfigPanel panel = new ProxyConfigPanel();
	        DialogWindow dialog = DialogWindow.forOwner(owner, true, 4);
	        dialog.setTitle( LanguageManager.getInstance().
	            translate("Configure Proxy"));
	        dialog.setContent(panel);
	        dialog.adjustSize();
	        dialog.showDialog();
	    }

    public ProxyConfigPanel() {
        super(null, null, knownElementTypes);
    }

    /** The panel as a dialog over the parent shows it (the parent is the dialog window's). */
    public ProxyConfigPanel(Component parent) {
        this();
    }

    /** Whether the user closed the dialog with OK, the settings saved. */
    public boolean isAccepted() {
        return getDialogResult() == DialogWindow.OK;
    }

    public Component createContent() {
 
        final LanguageManager lm = LanguageManager.getInstance();
        JCheckBox proxyCheckBox = new JCheckBox(lm.translate("Use proxy"));

        JLabel hostLabel = new JLabel(lm.translate("Host") + ":");
        JTextField hostField = new JTextField();
        JLabel portLabel = new JLabel(lm.translate("Port") + ":");
        // The port text shown is set from the stored settings further down, after PortDocument is
        // installed.
        JTextField portField = new JTextField("8080", 5);
        portField.setDocument(new PortDocument());

        //proxy host panel
        JPanel proxyPanel = new JPanel();
        GridBagLayout gridBagLayout1 = new GridBagLayout();
        proxyPanel.setLayout(gridBagLayout1);
        // GridBagLayout.setConstraints stores a copy, so the one gbc object can be changed between
        // calls and each component keeps the values it had when set. The labels get a left inset
        // of 10 and the port field 2, and the host field also fills and takes the extra width.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets.left = 10;
        gridBagLayout1.setConstraints(hostLabel, gbc);
        gridBagLayout1.setConstraints(portLabel, gbc);
        gbc.insets.left = 2;
        gridBagLayout1.setConstraints(portField, gbc);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gridBagLayout1.setConstraints(hostField, gbc);
        gbc.insets.left = 0;
        // With REMAINDER width and no left inset, the check box, added first, occupies the whole
        // first row, with host and port on the row below.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.NONE;
        gridBagLayout1.setConstraints(proxyCheckBox, gbc);
        proxyPanel.add(proxyCheckBox);
        proxyPanel.add(hostLabel);
        proxyPanel.add(hostField);
        proxyPanel.add(portLabel);
        proxyPanel.add(portField);

        JLabel usernameLabel = new JLabel(lm.translate("Username") + ":");
        JTextField usernameField = new JTextField();
        JLabel passwordLabel = new JLabel(lm.translate("Password") + ":");
        JTextField passwordField = new JPasswordField();

        //login panel
        JPanel loginPanel = new JPanel();
        GridBagLayout gridBagLayout2 = new GridBagLayout();
        loginPanel.setLayout(gridBagLayout2);
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets.left = 10;
        gridBagLayout2.setConstraints(usernameLabel, gbc);
        gridBagLayout2.setConstraints(passwordLabel, gbc);
        gbc.insets.left = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gridBagLayout2.setConstraints(passwordField, gbc);
        // The username field ends its row, so the username label and field form one row and the
        // password label and field the next.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gridBagLayout2.setConstraints(usernameField, gbc);
        loginPanel.add(usernameLabel);
        loginPanel.add(usernameField);
        loginPanel.add(passwordLabel);
        loginPanel.add(passwordField);

        //add members
        this.proxyCheckBox = proxyCheckBox;
        // Locals are copied to fields only after both groups are built, for use by the toggle
        // listener and okPressed.
        this.hostLabel = hostLabel;
        this.hostField = hostField;
        this.portLabel = portLabel;
        this.portField = portField;
        this.usernameLabel = usernameLabel;
        this.usernameField = usernameField;
        this.passwordLabel = passwordLabel;
        this.passwordField = passwordField;

        //register listeners
        proxyCheckBox.addItemListener(new ProxyToggleListener(this));

        //initial data load
        	ProxySettings proxySettings = ProxySettings.getInstance();
        	hostField.setText(proxySettings.getHost());
                // A stored port of zero or below shows 8080 instead, so a port of 0 appears as
                // "8080".
                portField.setText(String.valueOf(proxySettings.getPort() > 0 ? proxySettings.getPort() : 8080));
        	proxyCheckBox.setSelected(proxySettings.isUseProxy());
        	// Login fields are filled only when the stored settings report a user login; otherwise
        	// they start empty.
        	if (proxySettings.isUserLogin()) {
        		usernameField.setText(proxySettings.getUserName());
        		passwordField.setText(proxySettings.getPassword());
        	}
        	
        	// The initial enabled state repeats what ProxyToggleListener does on each toggle, so
        	// the fields start out matching the check box.
        	boolean useProxy = proxyCheckBox.isSelected();
            hostLabel.setEnabled(useProxy);
            hostField.setEnabled(useProxy);
            portLabel.setEnabled(useProxy);
            portField.setEnabled(useProxy);
            usernameLabel.setEnabled(useProxy);
            usernameField.setEnabled(useProxy);
            passwordLabel.setEnabled(useProxy);
            passwordField.setEnabled(useProxy);

        //create main panel
        JPanel contentPanel = new JPanel();
        GridBagLayout gridBagLayout3 = new GridBagLayout();
        contentPanel.setLayout(gridBagLayout3);
        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gridBagLayout3.setConstraints(proxyPanel, gbc);
        gridBagLayout3.setConstraints(loginPanel, gbc);
        contentPanel.add(proxyPanel);
        contentPanel.add(loginPanel);

        return contentPanel;
    }


       @Override
       protected void okPressed() {
        // With the proxy on, a host of only spaces counts as blank: the error is shown, focus
        // moves to the host field, and nothing is saved or closed.
        if(proxyCheckBox.isSelected() && hostField.getText().trim().length()==0) {
        Dialogs.showMessageDialog(this, messages.translate("Please input host." ), messages.translate("Error" ),JOptionPane.ERROR_MESSAGE);
        hostField.requestFocus();
            return ;
        }
           
            super.okPressed();  
	        
	        ProxySettings proxySettings = ProxySettings.getInstance();
	        // The port text is parsed as an integer, the host, proxy flag and credentials are
	        // written as typed, and the settings are saved before the dialog closes.
	        proxySettings.setPort(Integer.parseInt(portField.getText()));
	        proxySettings.setHost(hostField.getText());
	        proxySettings.setUseProxy(proxyCheckBox.isSelected());
            // Credentials are always written from the fields, so empty fields clear the stored
            // ones.
            proxySettings.setUserName(usernameField.getText());
            proxySettings.setPassword(passwordField.getText());
            proxySettings.save();
  
	        closeDialog();
    }

    @Override
    protected void cancelPressed() {
        // Cancel leaves ProxySettings untouched and only closes the dialog after the base
        // handling.
        super.cancelPressed();
        closeDialog();
    }


}
