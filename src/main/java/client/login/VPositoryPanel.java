package client.login;

import java.awt.BorderLayout;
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
 * Login panel for a VPository cloud server. The user enters only the cloud entry point, and
 * saveSettings builds the full server URL from it. The create methods must run before the other
 * methods that use the fields.
 */
class VPositoryPanel extends CredentialsPanel
{
    private static final String LOGIN_PROMPT
        = "Please enter user name and password to login to the VPository " +
          "server.";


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
     * Text field for cloud entry point of VPository
     */
    JTextField cloudEntryField;

    /**
     * Label for cloud entry point of VPository
     */
    private JLabel cloudEntryLabel;

    /**
     * Connection settings returned by getSettings
     */
    private ConnectionSettings settings3;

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
    public VPositoryPanel(LoginDialog dialog)
    {
        // The dialog is kept by the superclass and used in updateProxyFields to revalidate the
        // layout.
        super(dialog);
    } // constructor


    ////////////////////////////////////////////////////////////////////////////
    //                               API Methods                              //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Get number of built-in rows for this panel.
     *
     * @return 2
     */
    @Override
    public int getRowCount()
    {
        // This panel reports two built-in rows, unlike the zero and one reported by the other
        // panels.
        return 2;
    } // getRowCount


    /**
     * Get the English name of this panel.
     *
     * @return "VPository"
     */
    public String getName()
    {
        return "VPository";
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
        // The cloud entry row follows the flag directly. The proxy rows also require the checkbox
        // to be selected.
        cloudEntryLabel.setVisible(visible);
        cloudEntryField.setVisible(visible);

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
        // Get cloud entry point for VPository server
        cloudEntryField.setText(settings.getCookie());

        // Get proxy settings
        boolean use_proxy = settings.isCompressed();

        // The proxy-enabled choice is stored in the compressed flag, matching saveSettings.
        proxyCheckBox.setSelected(use_proxy);
        proxyHostField.setText(settings.getSshKey());
        proxyPortField.setText(settings.getSecondaryPort());

        // Show/hide fields depending on use of proxy
        proxyHostField.setVisible(use_proxy);
        // Visibility is set here directly. setSelected ran before the listener below was attached,
        // so no toggle callback fires during this load.
        proxyPortField.setVisible(use_proxy);
        proxyHostLabel.setVisible(use_proxy);
        proxyPortLabel.setVisible(use_proxy);

        // Add listener to proxy checkbox
        proxyCheckBox.addItemListener(new VPositoryToggleListener(this));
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
        // Get cloud entry point for scheme
        String scheme = cloudEntryField.getText();
        // The entry point is saved untrimmed, while the proxy values are trimmed.
        boolean compress = proxyCheckBox.isSelected();
        String proxy_host = proxyHostField.getText().trim();
        String proxy_port = proxyPortField.getText().trim();
        String note = null;

        // Update server settings
        settings.setTimeout(2);
        // The raw entry point is kept in the cookie slot so loadSettings can refill the field,
        // which shows only this part.
        settings.setCookie(scheme);
        // The full URL is derived from the entry point. For example, "acme" gives a URL whose host
        // starts with "acme." and whose path is "/vpteamwork/". No validation is done, so an empty
        // field yields a host with nothing before the dot.
        settings.setScheme("https://" + scheme + ".cloudrepo.example/vpteamwork/");
        settings.setCompressed(compress);
        settings.setSshKey(proxy_host);
        settings.setSecondaryPort(proxy_port);
        // The note is always cleared for this panel.
        settings.setNote(note);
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
        cloudEntryField = new JTextField();

        // Create labels
        JLabel proxyhostlab = new JLabel(
            lang.translate("Proxy host: "));
        proxyhostlab.setDisplayedMnemonic('x');
        proxyhostlab.setLabelFor(proxyHostField);

        JLabel proxyportlab = new JLabel(
            lang.translate("Port number: "));
        proxyportlab.setDisplayedMnemonic('t');
        proxyportlab.setLabelFor(proxyPortField);

        JLabel cloudentrylab = new JLabel(
            lang.translate("Cloud entry point: "));
        // The mnemonic letters 'x', 't', 'p' and 'y' must stay distinct within this panel.
        cloudentrylab.setDisplayedMnemonic('p');
        cloudentrylab.setLabelFor(cloudEntryField);

        // Keep references to labels for later manipulation
        cloudEntryLabel = cloudentrylab;
        proxyHostLabel = proxyhostlab;
        proxyPortLabel = proxyportlab;

        // Create panel for components
        JPanel panel = new JPanel();

        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        // Add label/component rows to panel
        JPanel edit_panel = new JPanel(new BorderLayout(2,0));

        edit_panel.add(new JLabel("https://"), BorderLayout.WEST);
        edit_panel.add(cloudEntryField, BorderLayout.CENTER);
        edit_panel.add(new JLabel(".cloudrepo.example"), BorderLayout.EAST);

        // The wrapper panel, not the bare text field, goes into the row, so the prefix and suffix
        // line up with it.
        panel.add(createLabeledRow(cloudentrylab, edit_panel));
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
            cloudentrylab
        };

        // Add focus listener to cloud entry field
        cloudEntryField.addFocusListener(new VPositoryUrlFocusListener(this));

        // Return panel to caller
        return panel;
    } // createPanel


    /**
     * Create additional components for this panel.
     *
     * @return Array of 1 component
     */
    @Override
    public Component[] createComponents()
    {
        // Create checkbox for use of proxy
        proxyCheckBox = new JCheckBox(
            LanguageManager.getInstance().translate("Use proxy"));
        // The checkbox is the only extra component for this panel and is returned for the caller
        // to place.
        proxyCheckBox.setMnemonic('y');

        // 1 component
        return new Component[] { proxyCheckBox };
    } // createComponents


    /**
     * Get the settings for this panel.
     *
     * @return Settings of this panel.
     */
    public ConnectionSettings getSettings()
    {
        return settings3;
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

        // Web server and host errors both point at the entry field, because the entry point is the
        // only input that forms the server address.
        if (result.isWebServerError() || result.isServerHostError())
        {
            cloudEntryField.requestFocus();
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
} // class VPositoryPanel
