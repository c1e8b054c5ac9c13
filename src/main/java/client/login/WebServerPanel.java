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
 * Login panel for a teamwork server hosted in a web server. It edits a full URL, an optional
 * sAMAccountName and optional proxy settings. The create methods must run before the other methods
 * that use the fields.
 */
class WebServerPanel extends CredentialsPanel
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
     * Proxy host label
     */
    private Component proxyHostLabel;

    /**
     * Proxy port label
     */
    private Component proxyPortLabel;

    /**
     * Checkbox for use of proxy server
     */
    private JCheckBox proxyCheckBox;

    /**
     * Text field for server URL
     */
    JTextField urlField;

    /**
     * Label for URL
     */
    private JLabel urlLabel;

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
    private ConnectionSettings settings4;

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
    public WebServerPanel(LoginDialog dialog)
    {
        // The dialog is kept by the superclass for relayout in updateProxyFields.
        super(dialog);
    } // constructor


    ////////////////////////////////////////////////////////////////////////////
    //                               API Methods                              //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Get number of built-in rows for this panel.
     *
     * @return 1
     */
    @Override
    public int getRowCount()
    {
        // This panel reports one built-in row.
        return 1;
    } // getRowCount


    /**
     * Get the English name of this panel.
     *
     * @return "VP Teamwork Server in Web Server"
     */
    public String getName()
    {
        return "VP Teamwork Server in Web Server";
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
        // The URL and account rows follow the flag directly. The proxy rows also need the checkbox
        // to be selected.
        urlLabel.setVisible(visible);
        urlField.setVisible(visible);
        sAMAccountNameLabel.setVisible(visible);
        sAMAccountNameField.setVisible(visible);

        proxyCheckBox.setVisible(visible);

        boolean checked = proxyCheckBox.isSelected();

        // visible=true with the box unchecked yields false, so the proxy rows stay hidden.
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
        // Get URL for web server
        urlField.setText(settings.getScheme());

        // A null or blank stored scheme falls back to a localhost default. The field is therefore
        // never left empty after a load.
        if ((urlField.getText() == null) ||
            urlField.getText().trim().equals(""))
        {
            urlField.setText("http://localhost/vpteamwork/");
        } // if

        // The account name goes through the mirror slot, matching saveSettings.
        sAMAccountNameField.setText(settings.getMirror());

        // Get proxy settings
        boolean use_proxy = settings.isCompressed();

        // The compressed flag carries the proxy-enabled choice, as in saveSettings.
        proxyCheckBox.setSelected(use_proxy);
        proxyHostField.setText(settings.getSshKey());
        proxyPortField.setText(settings.getSecondaryPort());

        // Show/hide fields depending on use of proxy
        proxyHostField.setVisible(use_proxy);
        // Visibility is set directly. setSelected ran before the listener below was attached, so
        // this load does not trigger a toggle callback.
        proxyPortField.setVisible(use_proxy);
        proxyHostLabel.setVisible(use_proxy);
        proxyPortLabel.setVisible(use_proxy);

        // Add listener to proxy checkbox
        proxyCheckBox.addItemListener(new WebServerToggleListener(this));
    } // loadSettings


    /**
     * Update visibility of proxy fields when user toggles checkbox.
     */
    final void updateProxyFields()
    {
        // Show/hide fields depending on use of proxy
        boolean visible = proxyCheckBox.isSelected();

        // This mirrors the checkbox only and ignores the options-visible flag.
        proxyHostField.setVisible(visible);
        proxyPortField.setVisible(visible);
        proxyHostLabel.setVisible(visible);
        proxyPortLabel.setVisible(visible);

        // Revalidate panel after visibility change
        context.reload();

        // If user turned proxy on, set focus on host name
        if (visible)
        {
            // Focus moves to the proxy host only when the proxy is turned on.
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
        // Get URL for scheme
        String url = urlField.getText();
        // The URL and account name are stored untrimmed. The proxy values are trimmed.
        boolean compress = proxyCheckBox.isSelected();
        String proxy_host = proxyHostField.getText().trim();
        String proxy_port = proxyPortField.getText().trim();
        String note = null;

        if ((url != null) && url.startsWith("https://"))
        {
            note = "https://";
        } // if

        // Get sAMAccountName
        String accountname = sAMAccountNameField.getText();

        // Update server settings
        settings.setTimeout(1);
        settings.setScheme(url);
        settings.setCompressed(compress);
        settings.setSshKey(proxy_host);
        settings.setSecondaryPort(proxy_port);
        settings.setNote(note);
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
        // Labels are translated once, at build time.
        LanguageManager lang = LanguageManager.getInstance();

        // Create controls
        proxyHostField = new JTextField();
        proxyPortField = new JTextField(5);
        urlField = new JTextField();

        // Create labels
        JLabel proxyhostlab = new JLabel(
            lang.translate("Proxy host: "));
        proxyhostlab.setDisplayedMnemonic('x');
        proxyhostlab.setLabelFor(proxyHostField);

        JLabel proxyportlab = new JLabel(
            lang.translate("Port number: "));
        proxyportlab.setDisplayedMnemonic('t');
        proxyportlab.setLabelFor(proxyPortField);

        JLabel urllab = new JLabel(
            lang.translate("URL: "));
        // The mnemonic letters 'x', 't', 'p', 'y' and 'l' must stay distinct within this panel.
        urllab.setDisplayedMnemonic('p');
        urllab.setLabelFor(urlField);

        // Keep references to labels for later manipulation
        urlLabel = urllab;
        proxyHostLabel = proxyhostlab;
        proxyPortLabel = proxyportlab;

        // Create panel for components
        JPanel panel = new JPanel();

        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        // Add label/component rows to panel
        panel.add(createLabeledRow(urllab, urlField));
        panel.add(createLabeledRow(proxyhostlab, proxyHostField));
        panel.add(createLabeledRow(proxyportlab, proxyPortField));
        // The minimum size is pinned to the preferred size so the 5-column port field keeps its
        // width.
        proxyPortField.setMinimumSize(proxyPortField.getPreferredSize());

        // Labels to be aligned
        labels = new JComponent[]
        {
            proxyhostlab,
            proxyportlab,
            urllab
        };

        // Add focus listener to URL edit field
        urlField.addFocusListener(new WebServerUrlFocusListener(this));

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
        // The checkbox and account row are returned separately for the caller to place.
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
        return settings4;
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
        // The cast assumes the ref is a LoginResult. Any other RevisionRef subtype throws
        // ClassCastException.
        LoginResult result = (LoginResult)ref;
        boolean focus = true;

        // Web server, host and port errors all point at the URL field, because the URL holds the
        // host and any port.
        if (result.isWebServerError() ||
            result.isServerHostError() ||
            result.isPortError())
        {
            urlField.requestFocus();
        } // if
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
            // An unrecognised error leaves focus unchanged and returns false.
            focus = false;
        } // else

        return focus;
    } // handleError
} // WebServerPanel
