package client.login;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.vcs.model.ConnectionSettings;
import app.vcs.model.RevisionRef;
import app.net.session.LoginResult;
import app.i18n.LanguageManager;

/**
 * Login panel for a standalone teamwork server. It edits host, port, an optional sAMAccountName
 * and optional proxy settings. createPanel and createComponents must run before loadSettings,
 * setOptionsVisible or handleError, because those methods use the fields that the create methods
 * assign.
 */
class TeamworkServerPanel extends CredentialsPanel
{
    private static final String LOGIN_PROMPT
        = "Please enter user name and password to login to the teamwork server.";


    ////////////////////////////////////////////////////////////////////////////
    //                                 Fields                                 //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Text field for proxy server host name
     */
    private JTextField proxyHostField;

    /**
     * Text field for proxy server port number
     */
    private JTextField proxyPortField;

    /**
     * Host name label for standalone teamwork server
     */
    private JLabel serverHostLabel;

    /**
     * Port number label for standalone teamwork server
     */
    private JLabel serverPortLabel;

    /**
     * Proxy host label
     */
    private Component proxyHostLabel;

    /**
     * Proxy port label
     */
    private Component proxyPortLabel;

    /**
     * Text field for standalone teamwork server host name
     */
    private JTextField serverHostField;

    /**
     * Text field for standalone teamwork server port number
     */
    private JTextField serverPortField;

    /**
     * Checkbox for use of proxy server
     */
    private JCheckBox proxyCheckBox;

    /**
     * Label for sAMAccountName
     */
    private JLabel sAMAccountNameLabel;

    /**
     * Text field for sAMAccountName
     */
    private JTextField sAMAccountNameField;

    /**
     * Connection settings returned by getSettings
     */
    private ConnectionSettings settings2;

    /**
     * Labels for this panel
     */
    private JComponent[] labels;


    ////////////////////////////////////////////////////////////////////////////
    //                              Constructors                              //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor.
     */
    public TeamworkServerPanel(LoginDialog dialog)
    {
        // The owning dialog is kept by the superclass. updateProxyFields uses it later to relayout
        // after a visibility change.
        super(dialog);
    } // constructor


    ////////////////////////////////////////////////////////////////////////////
    //                               API Methods                              //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Get number of built-in rows for this panel.
     *
     * @return 0
     */
    @Override
    public int getRowCount()
    {
        // This panel reports no built-in rows. Its rows come from createPanel and createComponents
        // instead.
        return 0;
    } // getRowCount


    /**
     * Get the English name of this panel.
     *
     * @return "Standalone VP Teamwork Server"
     */
    public String getName()
    {
        return "Standalone VP Teamwork Server";
    } // getName


    /**
     * Enable/disable the fields of this panel
     *
     * @param enable true=enable, false=disable
     */
    public void setFieldsEnabled(boolean enable)
    {
    } // setFieldsEnabled


    /**
     * Show or hide panel components.
     *
     * @param visible true=show, false=hide
     */
    public void setOptionsVisible(boolean visible)
    {
        // These controls follow the visible flag directly. The proxy rows below also depend on the
        // checkbox, so they stay hidden while proxy use is off, even when options are shown.
        serverHostField.setVisible(visible);
        serverPortField.setVisible(visible);
        serverHostLabel.setVisible(visible);
        serverPortLabel.setVisible(visible);
        sAMAccountNameLabel.setVisible(visible);
        sAMAccountNameField.setVisible(visible);
        proxyCheckBox.setVisible(visible);

        // The checkbox state is read after the checkbox's own visibility is set. Visibility does
        // not change its selection, so hidden options keep the saved proxy choice.
        boolean checked = proxyCheckBox.isSelected();

        // A proxy row is shown only when both flags are true. For example, visible=true with the
        // box unchecked gives false, so the host and port rows stay hidden.
        proxyHostField.setVisible(checked && visible);
        proxyPortField.setVisible(checked && visible);
        proxyHostLabel.setVisible(checked && visible);
        proxyPortLabel.setVisible(checked && visible);
    } // setOptionsVisible


    /**
     * Get the login prompt of this panel.
     *
     * @return Login prompt
     */
    public String getMissingMessage()
    {
        return LOGIN_PROMPT;
    } // getMissingMessage


    /**
     * Load the settings for this panel into the various fields.
     *
     * @param settings Connection settings to load
     */
    public void loadSettings(ConnectionSettings settings)
    {
        // Get host, port number, etc
        serverHostField.setText(settings.getCertificate());
        // loadSettings and saveSettings must use the same accessor pairs. Here the host goes
        // through getCertificate/setCertificate, the port through getDefaultPort/setDefaultPort,
        // and the account name through getMirror/setMirror. If one side changes, a saved value
        // will not come back on the next load.
        serverPortField.setText(settings.getDefaultPort());
        sAMAccountNameField.setText(settings.getMirror());

        // Get proxy settings
        boolean use_proxy = settings.isCompressed();

        // The compressed flag stores the proxy-enabled choice. saveSettings writes the checkbox
        // back through setCompressed.
        proxyCheckBox.setSelected(use_proxy);
        // The proxy host and port go through the SSH-key and secondary-port slots. saveSettings
        // writes them back through the same slots.
        proxyHostField.setText(settings.getSshKey());
        proxyPortField.setText(settings.getSecondaryPort());

        // Show/hide fields depending on use of proxy
        proxyHostField.setVisible(use_proxy);
        // These calls set the starting visibility directly. Calling setSelected before the
        // listener is added below means this load does not trigger updateProxyFields.
        proxyPortField.setVisible(use_proxy);
        proxyHostLabel.setVisible(use_proxy);
        proxyPortLabel.setVisible(use_proxy);

        // Add listener to proxy checkbox
        proxyCheckBox.addItemListener(new TeamworkPanelToggleListener(this));
    } // loadSettings


    /**
     * Update visibility of proxy fields when user toggles checkbox.
     */
    final void updateProxyFields()
    {
        // Show/hide fields depending on use of proxy
        boolean visible = proxyCheckBox.isSelected();

        // This mirrors the checkbox and ignores the options-visible flag that setOptionsVisible
        // applies.
        proxyHostField.setVisible(visible);
        proxyPortField.setVisible(visible);
        proxyHostLabel.setVisible(visible);
        proxyPortLabel.setVisible(visible);

        // Revalidate panel after visibility change
        context.reload();

        // If user turned proxy on, set focus on host name
        if (visible)
        {
            // Focus goes to the proxy host only when the proxy is being turned on. Turning it off
            // leaves focus where it is.
            proxyHostField.requestFocus();
        } // if
    } // updateProxyFlelds


    /**
     * Update the supplied settings with the values from the controls on the
     * panel.
     *
     * @param settings Specifies the connection settings to update
     */
    public void saveSettings(ConnectionSettings settings)
    {
        // Get host, port number, etc
        String host = serverHostField.getText();
        // The server host and port are stored as typed, without trimming. The proxy values below
        // are trimmed.
        String port = serverPortField.getText();
        // In these settings, the proxy-enabled flag travels as the compressed flag.
        boolean compress = proxyCheckBox.isSelected();
        // Trimming means a proxy host of only spaces is saved as an empty string.
        String proxy_host = proxyHostField.getText().trim();
        String proxy_port = proxyPortField.getText().trim();
        String accountname = sAMAccountNameField.getText();

        // Update server settings
        settings.setTimeout(0);
        // A timeout value of 0 is written for this panel type. The VPository panel writes 2 and
        // the web server panel writes 1.
        settings.setCertificate(host);
        settings.setDefaultPort(port);
        settings.setCompressed(compress);
        settings.setSshKey(proxy_host);
        settings.setSecondaryPort(proxy_port);
        settings.setMirror(accountname);
    } // saveSettings


    /**
     * Create the panel components.
     *
     * @return Panel component
     */
    @Override
    public Component createPanel()
    {
        // Labels are translated once, when the panel is built. A later language change does not
        // relabel an existing panel.
        LanguageManager lang = LanguageManager.getInstance();

        // Create controls
        serverHostField = new JTextField(20);
        // The column counts of 20 and 5 set the preferred widths. The port field is sized for
        // short numeric input.
        serverPortField = new JTextField(5);

        proxyHostField = new JTextField();
        proxyPortField = new JTextField(5);

        // Create labels
        JLabel serverhostlab = new JLabel(
            lang.translate("Server host: "));
        // Each label gives its field a keyboard mnemonic through setLabelFor. Letters must stay
        // unique among the labels and the checkbox ('h', 'n', 'x', 't', 'y', 'l').
        serverhostlab.setDisplayedMnemonic('h');
        serverhostlab.setLabelFor(serverHostField);

        JLabel serverportlab = new JLabel(
            lang.translate("Port number: "));
        serverportlab.setDisplayedMnemonic('n');
        serverportlab.setLabelFor(serverPortField);

        JLabel proxyhostlab = new JLabel(
            lang.translate("Proxy host: "));
        proxyhostlab.setDisplayedMnemonic('x');
        proxyhostlab.setLabelFor(proxyHostField);

        JLabel proxyportlab = new JLabel(
            lang.translate("Port number: "));
        proxyportlab.setDisplayedMnemonic('t');
        proxyportlab.setLabelFor(proxyPortField);

        // Keep references to labels for later manipulation
        serverHostLabel = serverhostlab;
        serverPortLabel = serverportlab;
        proxyHostLabel = proxyhostlab;
        proxyPortLabel = proxyportlab;

        // Create panel for components
        JPanel panel = new JPanel();

        // A vertical BoxLayout stacks one row per label/field pair, in the order they are added.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        // Add label/component rows to panel
        panel.add(createLabeledRow(serverhostlab, serverHostField));
        panel.add(createLabeledRow(serverportlab, serverPortField));
        panel.add(createLabeledRow(proxyhostlab, proxyHostField));
        panel.add(createLabeledRow(proxyportlab, proxyPortField));
        // The minimum size is pinned to the preferred size so the 5-column port fields do not
        // shrink below their width.
        proxyPortField.setMinimumSize(proxyPortField.getPreferredSize());
        serverPortField.setMinimumSize(serverPortField.getPreferredSize());

        // Labels to be aligned
        labels = new JComponent[]
        {
            serverhostlab,
            serverportlab,
            proxyhostlab,
            proxyportlab
        };

        // Return panel to caller
        return panel;
    } // createPanel


    /**
     * Create additional components for this panel.
     *
     * @return Array of 2 components
     */
    @Override
    public Component[] createComponents()
    {
        // Create checkbox for use of proxy
        proxyCheckBox = new JCheckBox(
            LanguageManager.getInstance().translate("Use proxy"));
        // The checkbox and account row are built here and not in createPanel. They are returned
        // separately for the caller to place.
        proxyCheckBox.setMnemonic('y');

        sAMAccountNameField = new JTextField();

        sAMAccountNameLabel = new JLabel(
            LanguageManager.getInstance()
                .translate("sAMAccountName(optional):"));
        sAMAccountNameLabel.setDisplayedMnemonic('l');
        sAMAccountNameLabel.setLabelFor(sAMAccountNameField);

        // 2 components
        return new Component[]
        {
            proxyCheckBox,
            createLabeledRow(sAMAccountNameLabel,sAMAccountNameField)
        };
    } // createComponents


    /**
     * Get the settings for this panel.
     *
     * @return Settings of this panel.
     */
    public ConnectionSettings getSettings()
    {
        return settings2;
    } // getSettings


    /**
     * Get the components of this panel that are to be aligned.
     *
     * @return Aligned components
     */
    @Override
    protected JComponent[] getAlignedComponents()
    {
        return labels;
    } // getAlignedComponents


    /**
     * Check if the contents of this panel are optional.
     *
     * @return true=optional
     */
    @Override
    public boolean isOptional()
    {
        return true;
    } // isOptional


    /**
     * Handle an error by focusing the related field.
     *
     * @param ref Result object from connection attempt
     * @return true if a field got focus
     */
    @Override
    public boolean handleError(RevisionRef ref)
    {
        // The cast assumes every ref passed here is a LoginResult. Any other RevisionRef subtype
        // would throw ClassCastException.
        LoginResult result = (LoginResult)ref;
        boolean focus = true;

        // Only the first matching error gets focus, in the order host, port, proxy host, proxy
        // port.
        if (result.isServerHostError())
        {
            serverHostField.requestFocus();
        } // if
        else if (result.isPortError())
        {
            serverPortField.requestFocus();
        } // else if
        else if (result.isProxyHostError())
        {
            proxyHostField.requestFocus();
        } // else if
        else if (result.isProxyPortError())
        {
            proxyPortField.requestFocus();
        } // else if
        else
        {
            // An unrecognised error leaves focus unchanged and reports false to the caller.
            focus = false;
        } // else

        return focus;
    } // handleError
} // TeamworkServerPanel
