/*
 * Connection page for a teamwork server reached by URL through a web server, with an optional HTTP
 * proxy and an optional account-name field. createComponent builds the URL and proxy rows shown in
 * the dialog's default panel. createComponents builds the use-proxy checkbox and the account-name
 * row that the dialog places around its remember-password checkbox. loadFrom fills the fields from
 * a ServerInfo account and the shared ProxySettings, saveTo writes them back and saves the proxy
 * settings, and ProxyToggleListener keeps the proxy rows visible only while the checkbox is
 * selected.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.i18n.LanguageManager;
import app.model8.ModuleChange;
import app.model8.VcsModule;
import app.sync2.TeamworkManager;
import app.vcs.sync.ServerInfo;
import app.vcs.sync.ServerType;
import resources.ProxySettings;

@Deprecated
public class TeamworkWebServerPage extends AbstractUserItem {
    /**
     * Status prompt returned by getValidationMessage; the dialog translates it before showing it.
     */
    private static final String loginPrompt = "Please enter user name and password to login to the teamwork server.";
    private JTextField proxyHostField;
    private JTextField proxyPortField;
    private Component proxyHostLabel;
    private Component proxyPortLabel;
    private JCheckBox useProxyCheckBox;
    private JLabel urlLabel;
    JTextField urlField;
    private JLabel userNameLabel;
    private JTextField userNameField;
    private VcsModule account;
    /**
     * Labels to align, built in createComponent and returned by createAlignedComponents.
     */
    private JComponent[] labeledComponents;

    public TeamworkWebServerPage(LoginDialog parentDialog) {
        super(parentDialog);
    }

    @Override
    public ServerType getRepoSelector() {
        return ServerType.WebServer;
    }

    public String getTitle() {
        return "VP Teamwork Server in Web Server";
    }

    public void setFieldsEnabled(boolean enabled) {
    }

    /**
     * Proxy rows appear only when the page is visible and the proxy checkbox is selected.
     */
    public void setFieldsVisible(boolean enabled) {
        urlLabel.setVisible(enabled);
        urlField.setVisible(enabled);
        userNameLabel.setVisible(enabled);
        userNameField.setVisible(enabled);
        useProxyCheckBox.setVisible(enabled);
        boolean proxy = useProxyCheckBox.isSelected();
        proxyHostField.setVisible(proxy && enabled);
        proxyPortField.setVisible(proxy && enabled);
        proxyHostLabel.setVisible(proxy && enabled);
        proxyPortLabel.setVisible(proxy && enabled);
    }

    public String getValidationMessage() {
        return loginPrompt;
    }

    /**
     * Writes to fields made by createComponent and createComponents, so both must have run first.
     * Only a ServerInfo account supplies the URL, user and proxy values; any other account gets
     * the localhost default URL and an unchecked proxy with empty host and port.
     */
    public void loadFrom(VcsModule abstractAccount, TeamworkManager actionFactory) {
    	String url = null;
    	if (abstractAccount instanceof ServerInfo)
            url = ((ServerInfo) abstractAccount).getContextPath();
        urlField.setText(url);
        // Blank or whitespace-only URL text is replaced by the default address.
        if (urlField.getText() == null || urlField.getText().trim().equals(""))
            urlField.setText("http://localhost/vpteamwork/");
        String userName = null;
        boolean useProxy = false;
        String proxyHost = null;
        String proxyPort = null;
        if (abstractAccount instanceof ServerInfo) {
            userName = ((ServerInfo) abstractAccount).getUser();
            ProxySettings ps = ProxySettings.getInstance();
            useProxy = ps.isUseProxy();
            proxyHost = ps.getProxyHost();
            // The stored int port becomes text, e.g. 8080 gives "8080".
            proxyPort = String.valueOf(ps.getProxyPort());
        }
        userNameField.setText(userName);
        useProxyCheckBox.setSelected(useProxy);
        proxyHostField.setText(proxyHost);
        proxyPortField.setText(proxyPort);
        proxyHostField.setVisible(useProxy);
        proxyPortField.setVisible(useProxy);
        proxyHostLabel.setVisible(useProxy);
        proxyPortLabel.setVisible(useProxy);
        // Adds the listener only once, so repeated loads do not stack listeners on the checkbox.
        SwingUtil.addItemListenerOnce(useProxyCheckBox, new ProxyToggleListener(this));
    }

    /**
     * Runs on every checkbox change. Rows appearing or vanishing change the dialog height, so the
     * host dialog is resized; turning the proxy on puts focus in the host field.
     */
    final void updateProxyFields() {
        boolean useProxy = useProxyCheckBox.isSelected();
        proxyHostField.setVisible(useProxy);
        proxyPortField.setVisible(useProxy);
        proxyHostLabel.setVisible(useProxy);
        proxyPortLabel.setVisible(useProxy);
        LoginDialog parent = host;
        if (parent != null)
            parent.resizeAndRefresh();
        if (useProxy)
            proxyHostField.requestFocus();
    }

    /**
     * Writes only into a ServerInfo account; others are left unchanged. Proxy values go to the
     * shared ProxySettings and are saved at once, so they hold beyond this account.
     */
    public void saveTo(VcsModule abstractAccount) {
        String url = urlField.getText();
        boolean useProxy = useProxyCheckBox.isSelected();
        String proxyHost = proxyHostField.getText().trim();
        String proxyPort = proxyPortField.getText().trim();
        String connectionType = null;
        if (url != null && url.startsWith("https://"))
            connectionType = "https://";
        String userName = userNameField.getText();
        if (abstractAccount instanceof ServerInfo) {
            ServerInfo server = (ServerInfo) abstractAccount;
            server.setMode(ServerType.WebServer);
            server.setContextPath(url);
            ProxySettings ps = ProxySettings.getInstance();
            ps.setUseProxy(useProxy);
            ps.setProxyHost(proxyHost);
            // An empty port is stored as 0; non-numeric text keeps the previously stored port.
            int port = 0;
            if (proxyPort != null && proxyPort.length() != 0) {
                try {
                    port = Integer.parseInt(proxyPort);
                } catch (NumberFormatException e) {
                    port = ps.getProxyPort();
                }
            }
            ps.setProxyPort(port);
            server.setDataDir(connectionType);
            ps.save();
            server.setUser(userName);
        }
    }

    @Override
    public Component createComponent() {
        LanguageManager lm = LanguageManager.getInstance();
        proxyHostField = new JTextField();
        proxyPortField = new JTextField(5);
        urlField = new JTextField();
         JLabel pproxyHostLabel = new JLabel(lm.translate("Proxy host: "));
        pproxyHostLabel.setDisplayedMnemonic('x');
        pproxyHostLabel.setLabelFor(proxyHostField);
         JLabel pproxyPortLabel = new JLabel(lm.translate("Port number: "));
        pproxyPortLabel.setDisplayedMnemonic('t');
        pproxyPortLabel.setLabelFor(proxyPortField);
         JLabel purlLabel = new JLabel(lm.translate("URL: "));
        purlLabel.setDisplayedMnemonic('p');
        purlLabel.setLabelFor(urlField);
        urlLabel = purlLabel;
        proxyHostLabel = pproxyHostLabel;
        proxyPortLabel = pproxyPortLabel;
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(wrapLabeled(purlLabel, urlField));
        panel.add(wrapLabeled(pproxyHostLabel, proxyHostField));
        panel.add(wrapLabeled(pproxyPortLabel, proxyPortField));
        // Minimum pinned to preferred so the five-column port field keeps its width in the
        // BoxLayout.
        proxyPortField.setMinimumSize(proxyPortField.getPreferredSize());
        labeledComponents = new JComponent[]{pproxyHostLabel, pproxyPortLabel, purlLabel};
        // Focusing the URL field selects its host part.
        urlField.addFocusListener(new UrlFieldFocusListener(this));
        return panel;
    }

    @Override
    public Component[] createComponents() {
        useProxyCheckBox = new JCheckBox(LanguageManager.getInstance().translate("Use proxy"));
        useProxyCheckBox.setMnemonic('y');
        userNameField = new JTextField();
        userNameLabel = new JLabel(LanguageManager.getInstance().translate("sAMAccountName(optional):"));
        userNameLabel.setDisplayedMnemonic('l');
        userNameLabel.setLabelFor(userNameField);
        return new Component[]{useProxyCheckBox, wrapLabeled(userNameLabel, userNameField)};
    }

    @Override
    protected JComponent[] createAlignedComponents() {
        return labeledComponents;
    }

    /**
     * True makes the dialog place this page's panel above the user name row.
     */
    @Override
    public boolean isDefault() {
        return true;
    }

    /**
     * Never accepting a login failure makes the dialog refocus the password field after each one.
     */
    @Override
    public boolean accepts(ModuleChange change) {
        return false;
    }

    public VcsModule getAccount() {
        return account;
    }
}
