/*
 * Builds the proxy section of the login form: a "Use proxy" checkbox above a hidden grid of host,
 * port, login and password fields. ProxyToggleListener shows or hides the grid as the checkbox
 * changes, and the constructor fills the fields from the stored proxy settings. getSettings copies
 * the current field values into a new ProxySettings, while LoginPanel reaches the individual
 * fields through the getters and adds its own toggle listener to resize the dialog.
 */
package app.connection;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import app.format.panel.NumberField;
import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.layout.LayoutConstants;

/**
 * Proxy settings panel. It is a part of login dialog layout and provides
 * access to the entered proxy settings.
 */
public class ProxyPanel extends JPanel {

    private JCheckBox proxyCheckBox;
    /**
     * Shown only while the checkbox is selected, through toggleFields.
     */
    private JPanel proxyFieldsPanel;
    private JTextField hostField;
    private JTextField portField;
    private JTextField loginField;
    private JPasswordField passwordField;

    /**
     * Creates new instance of this panel and loads the stored proxy settings.
     */
    public ProxyPanel() {
        super();
        // Fields must exist before loadSettings writes into them.
        initFields();
        loadSettings();
    }

    private void initFields() {
        LanguageManager language = LanguageManager.getInstance();
        proxyCheckBox = new JCheckBox();
        proxyCheckBox.setText(
                language.translate("Use proxy"));
        proxyCheckBox.setMnemonic('p');
        // Registered here, so every change of the checkbox, including the one loadSettings makes,
        // runs toggleFields.
        proxyCheckBox.addItemListener(new ProxyToggleListener(this));

        hostField = new JTextField();
        JLabel hostLabel = new JLabel();
        hostLabel.setText(
                language.translate("Host:"));
        hostLabel.setDisplayedMnemonic('H');
        hostLabel.setLabelFor(hostField);

        JLabel colonLabel = new JLabel();
        colonLabel.setText(":");

        // Port is kept as text; getSettings returns it unparsed.
        portField = new NumberField();
        portField.setColumns(4);

        loginField = new JTextField();
        JLabel loginLabel = new JLabel();
        loginLabel.setText(
                language.translate("Login name:"));
        loginLabel.setDisplayedMnemonic('L');
        loginLabel.setLabelFor(loginField);

        passwordField = new JPasswordField();
        JLabel passwordLabel = new JLabel();
        passwordLabel.setText(
                language.translate("Password:"));
        passwordLabel.setDisplayedMnemonic('d');
        passwordLabel.setLabelFor(passwordField);

        proxyFieldsPanel = new JPanel();
        proxyFieldsPanel.setLayout(new GridBagLayout());

        // Labels get the gap on their right, fields on their left.
        Insets labelInsets = new Insets(LayoutConstants.VERTICAL_GAP, 0, LayoutConstants.VERTICAL_GAP, Spacing.LABEL_GAP);
        Insets fieldInsets = new Insets(LayoutConstants.VERTICAL_GAP, Spacing.LABEL_GAP, LayoutConstants.VERTICAL_GAP, 0);
        // Row 0: host label, host field taking the spare width, a colon, and the port field at its
        // own width.
        proxyFieldsPanel.add(hostLabel, new GridBagConstraints(
                0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, labelInsets, 0, 0));
        proxyFieldsPanel.add(hostField, new GridBagConstraints(
                1, 0, 1, 1, 1, 0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, fieldInsets, 0, LayoutConstants.FIELD_PAD_Y));
        proxyFieldsPanel.add(colonLabel, new GridBagConstraints(
                2, 0, 1, 1, 0, 0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(
                LayoutConstants.VERTICAL_GAP, Spacing.LABEL_GAP, LayoutConstants.VERTICAL_GAP, 0), 0, 0));
        proxyFieldsPanel.add(portField, new GridBagConstraints(
                3, 0, 1, 1, 0, 0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, fieldInsets, 0, LayoutConstants.FIELD_PAD_Y));

        // Login and password sit in columns 0 and 1 only, so their fields end where the host field
        // ends, short of the colon and port.
        proxyFieldsPanel.add(loginLabel, new GridBagConstraints(
                0, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, labelInsets, 0, 0));
        proxyFieldsPanel.add(loginField, new GridBagConstraints(
                1, 1, 1, 1, 1, 0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, fieldInsets, 0, LayoutConstants.FIELD_PAD_Y));

        proxyFieldsPanel.add(passwordLabel, new GridBagConstraints(
                0, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, labelInsets, 0, 0));
        proxyFieldsPanel.add(passwordField, new GridBagConstraints(
                1, 2, 1, 1, 1, 0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, fieldInsets, 0, LayoutConstants.FIELD_PAD_Y));

        //proxyFieldsPanel is hidden by default
        proxyFieldsPanel.setVisible(false);

        // Outer grid: checkbox in row 0, field grid in row 1 indented by Spacing.INDENT and
        // filling both ways.
        setLayout(new GridBagLayout());
        add(proxyCheckBox, new GridBagConstraints(
                0, 0, 1, 1, 1, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, labelInsets, 0, 0));
        add(proxyFieldsPanel, new GridBagConstraints(
                0, 1, 1, 1, 1, 0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(
                LayoutConstants.VERTICAL_GAP, Spacing.INDENT, LayoutConstants.VERTICAL_GAP, 0), 0, 0));
    }

    /**
     * Adds a listener to the "use proxy" checkbox.
     */
    public void addToggleListener(ItemListener listener) {
        // Lets LoginPanel react to the same checkbox changes; ProxyPanel's own listener stays
        // registered.
        proxyCheckBox.addItemListener(listener);
    }

    /**
     * Shows all fields at the proxy panel section of the dialog when the "use
     * proxy" checkbox is checked. Or hides all fields when the checkbox is
     * unchecked.
     */
    final void toggleFields() {
        // Visibility follows the checkbox; doLayout covers only this panel, so growing the dialog
        // is left to other listeners such as LoginPanel's.
        proxyFieldsPanel.setVisible(proxyCheckBox.isSelected());
        if (proxyCheckBox.isSelected()) {
            // Focus goes to the host field when the section opens.
            hostField.requestFocus();
        }
        doLayout();
    }

    /**
     * Returns proxy settings entered in this panel.
     */
    public ProxySettings getSettings() {
        // Each call returns a new snapshot that later edits to the fields do not change;
        // getPassword supplies a new char array each time.
        ProxySettings settings = new ProxySettings(this);
        settings.enabled = proxyCheckBox.isSelected();
        settings.host = hostField.getText();
        // Port text is passed on unparsed, possibly empty.
        settings.port = portField.getText();
        settings.login = loginField.getText();
        settings.password = passwordField.getPassword();

        return settings;
    }

    /**
     * Loads proxy settings from storage and applies them to corresponding
     * panel's fields.
     */
    private void loadSettings() {
        // Nothing is filled when the stored proxy is disabled, so the checkbox stays unchecked and
        // the fields empty and hidden.
        resources.ProxySettings settings = resources.ProxySettings.getInstance();
        boolean enabled = settings.isProxyEnabled();
        if (enabled) {
            hostField.setText(settings.getHost());
            // The stored port is turned into text, e.g. 8080 becomes "8080".
            portField.setText(String.valueOf(settings.getPort()));
            loginField.setText(settings.getUser());
            passwordField.setText(settings.getPassword());
            // Selecting the checkbox fires its item listener, which already calls toggleFields;
            // the explicit call that follows shows the grid again.
            proxyCheckBox.setSelected(enabled);
            toggleFields();
        }
    }

    /**
     * Getters used by LoginPanel to expose the individual proxy fields.
     */
    public JCheckBox getProxyCheckBox() {
        return proxyCheckBox;
    }

    public JTextField getHostField() {
        return hostField;
    }

    public JTextField getPortField() {
        return portField;
    }

    public JTextField getLoginField() {
        return loginField;
    }

    public JPasswordField getPasswordField() {
        return passwordField;
    }
}
