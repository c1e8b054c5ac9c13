/*
 * Builds a read-only explanatory message above a form of proxy host, proxy port and optional proxy
 * login, and exposes each value through getters and setters that read and write the Swing fields
 * directly. Enabled states are linked: the two checkbox listeners call back into updateLoginFields
 * and onUseProxyChanged, which enable or disable the dependent labels and fields. No state is kept
 * outside the components, so the panel's values are whatever the fields hold at the moment of the
 * call.
 */
package license.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import app.util.Logger;

/** Form for logging in over HTTP and setting any important proxy information. */
public class LoginProxyPanel extends JPanel {
    /**
     * The borders are created in initComponents, not here, so they stay null until the constructor
     * has run it.
     */
    TitledBorder proxyBorder;
    EmptyBorder outerBorder;
    EmptyBorder proxyPanelBorder;
    TitledBorder loginBorder;
    EmptyBorder headerBorder;
    /**
     * The components are created at field initialisation, before the constructor body runs, so
     * initComponents can configure and nest them.
     */
    JScrollPane editorScroll = new JScrollPane();
    JEditorPane messageEditor = new JEditorPane();
    JPanel buttonPanel = new JPanel();
    JCheckBox useProxyCheckBox = new JCheckBox();
    JPanel proxyFieldsPanel = new JPanel();
    JPanel centerPanel = new JPanel();
    JLabel proxyHostLabel = new JLabel();
    JTextField proxyHostField = new JTextField();
    JLabel proxyPortLabel = new JLabel();
    JTextField proxyPortField = new JTextField();
    JPanel loginFieldsPanel = new JPanel();
    JCheckBox userLoginCheckBox = new JCheckBox();
    JLabel userNameLabel = new JLabel();
    JTextField userNameField = new JTextField();
    JLabel passwordLabel = new JLabel();
    JPasswordField passwordField = new JPasswordField();
    JLabel headerLabel = new JLabel();

    /** Creates a new instance. */
    public LoginProxyPanel() {
        // Any exception from initComponents is printed and swallowed, so construction still
        // returns but may leave a partly assembled panel.
        try {
            initComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Configures the layout of this panel. */
    private void initComponents() throws Exception {
        loginBorder = new TitledBorder("Login Information");
        proxyPanelBorder = new EmptyBorder(new Insets(10, 0, 10, 0));
        outerBorder = new EmptyBorder(new Insets(10, 10, 10, 10));
        proxyBorder = new TitledBorder("Proxy Information");
        headerBorder = new EmptyBorder(new Insets(1, 1, 1, 1));

        // The message is plain text in an editor pane, so the two newlines make the paragraph
        // break.
        messageEditor.setText("This problem is possibly due to a bad Internet " + "connection. Please try to configure your proxy " +
                              "server information below. If you are not sure what " +
                              "to fill in, please contact your webmaster or ISP.\n\nOnce a connection is " +
                              "established, your activation code and machine details " +
                              "will be sent to the Acme Modeler Academic License Server " +
                              "for authentication.");
        messageEditor.setOpaque(false);
        // Not focusable and not editable, so Tab traversal skips the message and it can't be
        // changed, while staying enabled keeps its text in the normal colour.
        messageEditor.setFocusable(false);
        messageEditor.setEnabled(true);
        messageEditor.setEditable(false);
        // These bounds only take effect if the parent has no layout manager, since a layout
        // manager replaces them.
        setBounds(new Rectangle(10, 10, 680, 580));
        setLayout(new BorderLayout(0, 0));
        messageEditor.setEditable(false);
        buttonPanel.setLayout(new BorderLayout(5, 5));
        buttonPanel.setBorder(proxyPanelBorder);
        useProxyCheckBox.setText("Use Proxy Server");
        useProxyCheckBox.setMnemonic('U');
        proxyFieldsPanel.setLayout(new GridBagLayout());
        proxyFieldsPanel.setBorder(proxyBorder);
        centerPanel.setBorder(outerBorder);
        centerPanel.setLayout(new BorderLayout(0, 0));
        proxyHostLabel.setText("Proxy Server:");
        proxyHostLabel.setLabelFor(proxyHostField);
        proxyHostLabel.setDisplayedMnemonic('S');
        // A width of 4 is only a token preferred width: each text field sits in a HORIZONTAL-fill
        // cell with weight 0.5 or 0.3, so the grid stretches it, while 26 fixes its height.
        proxyHostField.setPreferredSize(new Dimension(4, 26));
        proxyPortLabel.setText("Proxy Server Port:");
        proxyPortLabel.setDisplayedMnemonic('P');
        proxyPortLabel.setLabelFor(proxyPortField);
        proxyPortField.setPreferredSize(new Dimension(4, 26));
        loginFieldsPanel.setLayout(new GridBagLayout());
        loginFieldsPanel.setBorder(loginBorder);
        userLoginCheckBox.setText("User Login");
        userLoginCheckBox.setMnemonic('L');
        userNameLabel.setText("User Name:");
        userNameLabel.setDisplayedMnemonic('N');
        userNameLabel.setLabelFor(userNameField);
        userNameField.setPreferredSize(new Dimension(4, 26));
        passwordLabel.setText("Password:");
        passwordLabel.setDisplayedMnemonic('W');
        passwordLabel.setLabelFor(passwordField);
        passwordField.setPreferredSize(new Dimension(4, 26));
        headerLabel.setText("Failed to activate Acme Modeler with your activation code.");
        headerLabel.setFont(new Font("Dialog", Font.BOLD, 18));
        headerLabel.setAlignmentX(0.5F);
        headerLabel.setHorizontalTextPosition(JLabel.CENTER);
        headerLabel.setHorizontalAlignment(JLabel.CENTER);
        headerLabel.setBorder(headerBorder);
        // Nesting: this panel holds centerPanel; centerPanel puts the header on top, the scrolling
        // message in the middle and buttonPanel at the bottom; buttonPanel stacks the proxy
        // checkbox over proxyFieldsPanel.
        add(centerPanel, BorderLayout.CENTER);
        editorScroll.getViewport().add(messageEditor, null);
        buttonPanel.add(useProxyCheckBox, BorderLayout.NORTH);
        buttonPanel.add(proxyFieldsPanel, BorderLayout.CENTER);
        // proxyFieldsPanel grid: row 0 holds the host, row 1 the port, row 2 the login checkbox
        // and row 3 the login fields panel across both columns. Rows come from gridy, so the order
        // of the add calls does not matter.
        proxyFieldsPanel.add(userLoginCheckBox,
                             new GridBagConstraints(0, 2, 1, 1, 0.1, 0.0,
                                                    GridBagConstraints.WEST,
                                                    GridBagConstraints.NONE,
                                                    new Insets(5, 10, 5, 10), 0, 0));
        proxyFieldsPanel.add(proxyPortLabel,
                             new GridBagConstraints(0, 1, 1, 1, 0.1, 0.0,
                                                    GridBagConstraints.WEST,
                                                    GridBagConstraints.NONE,
                                                    new Insets(1, 10, 1, 50), 0, 0));
        proxyFieldsPanel.add(proxyPortField,
                             new GridBagConstraints(1, 1, 1, 1, 0.5, 0.0,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.HORIZONTAL,
                                                    new Insets(1, 5, 1, 10), 0, 0));
        proxyFieldsPanel.add(proxyHostLabel,
                             new GridBagConstraints(0, 0, 1, 1, 0.1, 0.0,
                                                    GridBagConstraints.WEST,
                                                    GridBagConstraints.NONE,
                                                    new Insets(1, 10, 1, 5), 0, 0));
        proxyFieldsPanel.add(proxyHostField,
                             new GridBagConstraints(1, 0, 1, 1, 0.5, 0.0,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.HORIZONTAL,
                                                    new Insets(1, 5, 1, 10), 0, 0));
        // The only cell with vertical weight (0.1) and BOTH fill, so any extra height in the proxy
        // box goes to the login group.
        proxyFieldsPanel.add(loginFieldsPanel,
                             new GridBagConstraints(0, 3, 2, 1, 0.1, 0.1,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.BOTH,
                                                    new Insets(1, 10, 5, 10), 0, 0));
        centerPanel.add(buttonPanel, BorderLayout.SOUTH);
        centerPanel.add(editorScroll, BorderLayout.CENTER);
        centerPanel.add(headerLabel, BorderLayout.NORTH);
        // loginFieldsPanel grid: user name in row 0 and password in row 1, with labels in column 0
        // and fields in column 1.
        loginFieldsPanel.add(userNameLabel,
                             new GridBagConstraints(0, 0, 1, 1, 0.1, 0.0,
                                                    GridBagConstraints.WEST,
                                                    GridBagConstraints.NONE,
                                                    new Insets(5, 10, 1, 5), 0, 0));
        loginFieldsPanel.add(userNameField,
                             new GridBagConstraints(1, 0, 1, 1, 0.3, 0.0,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.HORIZONTAL,
                                                    new Insets(5, 5, 1, 10), 0, 0));
        loginFieldsPanel.add(passwordLabel,
                             new GridBagConstraints(0, 1, 1, 1, 0.1, 0.0,
                                                    GridBagConstraints.WEST,
                                                    GridBagConstraints.NONE,
                                                    new Insets(1, 10, 5, 5), 0, 0));
        loginFieldsPanel.add(passwordField,
                             new GridBagConstraints(1, 1, 1, 1, 0.3, 0.0,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.HORIZONTAL,
                                                    new Insets(1, 5, 5, 10), 0, 0));

        // Listeners are added last, once every component they touch exists. No enabled state is
        // applied here, so all fields start enabled until a checkbox is clicked or
        // updateProxyFields is called.
        userLoginCheckBox.addActionListener(new UserLoginToggleListener(this));
        useProxyCheckBox.addActionListener(new ProxyToggleListener2(this));
    }

    // For renabling and disabling login fields
    final void updateLoginFields() {
        // Follows only the login checkbox and does not look at the proxy checkbox;
        // updateProxyFields is the method that combines both.
        boolean enabled;
        enabled = userLoginCheckBox.isSelected();
        userNameLabel.setEnabled(enabled);
        userNameField.setEnabled(enabled);
        passwordLabel.setEnabled(enabled);
        passwordField.setEnabled(enabled);
    }

    // For renabling and disabling proxy fields
    final void onUseProxyChanged() {
        // Delegates directly, so a click on the proxy box and an explicit updateProxyFields call
        // leave the same state.
        updateProxyFields();
    }

    public void updateProxyFields() {
        boolean useProxy;
        useProxy = useProxyCheckBox.isSelected();
        proxyHostLabel.setEnabled(useProxy);
        proxyHostField.setEnabled(useProxy);
        proxyPortLabel.setEnabled(useProxy);
        proxyPortField.setEnabled(useProxy);
        userLoginCheckBox.setEnabled(useProxy);
        // Login fields need both boxes ticked: proxy on with login off disables them, and proxy
        // off disables them whatever the login box says, while the login checkbox itself follows
        // the proxy box alone.
        userNameLabel.setEnabled(useProxy && userLoginCheckBox.isSelected());
        userNameField.setEnabled(useProxy && userLoginCheckBox.isSelected());
        passwordLabel.setEnabled(useProxy && userLoginCheckBox.isSelected());
        passwordField.setEnabled(useProxy && userLoginCheckBox.isSelected());
    }

    public String getProxyHost() {
        return proxyHostField.getText();
    }

    public void setProxyHost(String proxyHost) {
        proxyHostField.setText(proxyHost);
    }

    /**
     * Returns -1 instead of throwing when the text is not a plain integer: "8080" gives 8080,
     * while an empty field or " 8080" with a leading space gives -1 and logs the exception.
     */
    public int getProxyPort() {
        try {
            return Integer.parseInt(proxyPortField.getText());
        } catch (Exception e) {
            Logger.logException(e);
            return -1;
        }
    }

    /**
     * Any int is written as its decimal text, so a stored -1 shows as "-1".
     */
    public void setProxyPort(int proxyPort) {
        proxyPortField.setText(String.valueOf(proxyPort));
    }

    public String getUserName() {
        return userNameField.getText();
    }

    public void setUserName(String userName) {
        this.userNameField.setText(userName);
    }

    public String getPassword() {
        return String.valueOf(passwordField.getPassword());
    }

    public void setPassword(String password) {
        passwordField.setText(password);
    }

    public boolean isUseProxy() {
        return useProxyCheckBox.isSelected();
    }

    /**
     * setSelected fires no ActionEvent, so the listeners don't run; call updateProxyFields
     * afterwards to bring the enabled states in line.
     */
    public void setUseProxy(boolean useProxy) {
        useProxyCheckBox.setSelected(useProxy);
    }

    public boolean isUserLogin() {
        return userLoginCheckBox.isSelected();
    }

    /**
     * Likewise changes only the checkbox and leaves the enabled state of the login fields as it
     * was.
     */
    public void setUserLogin(boolean userLogin) {
        userLoginCheckBox.setSelected(userLogin);
    }
}
