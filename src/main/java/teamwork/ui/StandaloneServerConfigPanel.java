/*
 * Builds a Swing panel for a standalone teamwork server that edits the server host, port and user
 * of a ServerInfo plus the process-wide ProxySettings. createComponent creates the host, port and
 * proxy rows and createComponents creates the proxy checkbox and user row; both must run before
 * loadFrom, saveTo or setFieldsVisible, which use fields from each. loadFrom fills the fields and
 * registers StandaloneProxyListener, which calls onProxyToggled to show or hide the proxy rows and
 * resize the dialog when the checkbox changes. saveTo writes server values into the module and
 * proxy values into ProxySettings, then saves them.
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
import resources.ProxySettings;
import app.sync2.TeamworkManager;
import app.vcs.sync.ServerInfo;
import app.vcs.sync.ServerType;

@Deprecated
public class StandaloneServerConfigPanel extends AbstractUserItem {
    private static final String LOCATION_HINT = "Please enter user name and password to login to the teamwork server.";

    private JTextField proxyHostField, proxyPortField;
    private JLabel serverHostLabel, serverPortLabel;
    private Component proxyHostLabel, proxyPortLabel;
    private JTextField serverHostField, serverPortField;
    private JCheckBox useProxyCheckBox;
    private JLabel userNameLabel;
    private JTextField userNameField;
    /**
     * Module last given to loadFrom, returned by getSettings.
     */
    private VcsModule settings;
    private JComponent[] labels;


    public StandaloneServerConfigPanel(LoginDialog host) {
        super(host);
    }

    @Override
    public ServerType getRepoSelector() {
        return ServerType.Standalone;
    }

    public String getTitle() {
        return "Standalone VP Teamwork Server";
    }

    public void setFieldsEnabled(boolean enable) {
    }

    /**
     * Proxy rows show only when the panel is shown and the checkbox is ticked, so hiding and then
     * showing the panel keeps an unticked proxy hidden.
     */
    public void setFieldsVisible(boolean enable) {
        serverHostField.setVisible(enable);
        serverPortField.setVisible(enable);
        serverHostLabel.setVisible(enable);
        serverPortLabel.setVisible(enable);
        userNameLabel.setVisible(enable);
        userNameField.setVisible(enable);
        useProxyCheckBox.setVisible(enable);
        boolean proxySelected = useProxyCheckBox.isSelected();
        proxyHostField.setVisible(proxySelected && enable);
        proxyPortField.setVisible(proxySelected && enable);
        proxyHostLabel.setVisible(proxySelected && enable);
        proxyPortLabel.setVisible(proxySelected && enable);
    }

    public String getValidationMessage() {
        return LOCATION_HINT;
    }

    public void loadFrom(VcsModule settings, TeamworkManager action) {
        this.settings = settings;
        String server = null;
        String port = null;
        String user = null;
        boolean useProxy = false;
        String proxyHost = null;
        String proxyPort = null;
        // Only a ServerInfo fills the fields, and any other module leaves every field blank and
        // the proxy unticked; the proxy values come from the shared ProxySettings, not from the
        // module.
        if (settings instanceof ServerInfo) {
            ServerInfo sa = (ServerInfo) settings;
            server = sa.getHost();
            port = sa.getPort();
            user = sa.getUser();
            ProxySettings proxy = ProxySettings.getInstance();
            useProxy = proxy.isUseProxy();
            proxyHost = proxy.getProxyHost();
            // The stored port is an int, so a stored port of 0 shows as "0" rather than blank.
            proxyPort = String.valueOf(proxy.getProxyPort());
        }
        serverHostField.setText(server);
        serverPortField.setText(port);
        userNameField.setText(user);


        useProxyCheckBox.setSelected(useProxy);
        proxyHostField.setText(proxyHost);
        proxyPortField.setText(proxyPort);

        // Set directly because the item listener is attached only after setSelected, so on the
        // first load no event reaches onProxyToggled.
        proxyHostLabel.setVisible(useProxy);
        proxyPortLabel.setVisible(useProxy);
        proxyHostField.setVisible(useProxy);
        proxyPortField.setVisible(useProxy);
        // Adds the listener only once, so repeated loads do not stack listeners on the
        // checkbox.
        SwingUtil.addItemListenerOnce(useProxyCheckBox, new StandaloneProxyListener(this));
    }

    /**
     * Called from StandaloneProxyListener; it reads the checkbox itself, so it does not depend on
     * which event fired.
     */
    final void onProxyToggled() {
        boolean selected = useProxyCheckBox.isSelected();
        proxyHostField.setVisible(selected);
        proxyPortField.setVisible(selected);
        proxyHostLabel.setVisible(selected);
        proxyPortLabel.setVisible(selected);
        // Showing or hiding two rows changes the panel height, so the dialog is asked to lay out
        // again; skipped when there is no host dialog.
        if (host != null) {
            host.resizeAndRefresh();
        }
        // Focus moves to the proxy host only when the proxy was just turned on.
        if (selected) {
            proxyHostField.requestFocus();
        }
    }
    
    public void saveTo(VcsModule settings) {
        String server = serverHostField.getText();
        String port = serverPortField.getText();
        boolean useProxy = useProxyCheckBox.isSelected();
        // Proxy texts are trimmed, while the server host, port and user are saved as typed.
        String proxyHost = proxyHostField.getText().trim();
        String proxyPort = proxyPortField.getText().trim();
        String user = userNameField.getText();
        // Nothing is saved, proxy included, unless the module is a ServerInfo.
        if (settings instanceof ServerInfo) {
            ServerInfo s = (ServerInfo) settings;
            s.setMode(ServerType.Standalone);
            s.setHost(server);
            s.setPort(port);
            // ProxySettings is a shared singleton, so saving here also changes the proxy the
            // VPository panel loads.
            ProxySettings proxy = ProxySettings.getInstance();
            int proxyPortValue = 0;
            // An empty port saves as 0; non-numeric text makes parseInt throw
            // NumberFormatException before any proxy setting is changed.
            if (proxyHost != null && proxyPort.length() != 0) {
                proxyPortValue = Integer.parseInt(proxyPort);
            }
            proxy.setUseProxy(useProxy);
            proxy.setProxyHost(proxyHost);
            proxy.setProxyPort(proxyPortValue);
            proxy.save();
            s.setUser(user);
        }
    }

    @Override
    public Component createComponent() {
        LanguageManager lm = LanguageManager.getInstance();
        serverHostField = new JTextField(20);
        serverPortField = new JTextField(5);
        proxyHostField = new JTextField();
        proxyPortField = new JTextField(5);

        JLabel l = null, lv = null;

        l = new JLabel(lm.translate("Server host: "));
        l.setDisplayedMnemonic('h');
        l.setLabelFor(serverHostField);

        lv = new JLabel(lm.translate("Port number: "));
        lv.setDisplayedMnemonic('n');
        lv.setLabelFor(serverPortField);

        JLabel proxyHost = new JLabel(lm.translate("Proxy host: "));
        proxyHost.setDisplayedMnemonic('x');
        proxyHost.setLabelFor(proxyHostField);

        JLabel proxyPort = new JLabel(lm.translate("Port number: "));
        proxyPort.setDisplayedMnemonic('t');
        proxyPort.setLabelFor(proxyPortField);


        serverHostLabel = l;
        serverPortLabel = lv;

        proxyHostLabel = proxyHost;
        proxyPortLabel = proxyPort;


        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));


        p.add(wrapLabeled(serverHostLabel, serverHostField));
        p.add(wrapLabeled(serverPortLabel, serverPortField));
        p.add(wrapLabeled(proxyHost, proxyHostField));
        p.add(wrapLabeled(proxyPort, proxyPortField));


        // Fixing the minimum at the preferred size keeps BoxLayout from squeezing the port fields
        // below their five columns.
        proxyPortField.setMinimumSize(proxyPortField.getPreferredSize());
        serverPortField.setMinimumSize(serverPortField.getPreferredSize());
        // Labels passed to the base class through createAlignedComponents so the four rows line
        // up.
        this.labels = new JComponent[]{ serverHostLabel, serverPortLabel, proxyHost, proxyPort };
        return p;
    }

    @Override
    public Component[] createComponents() {
        // The checkbox and user row are built here, not in createComponent, and returned as
        // separate components for the base class to place.
        useProxyCheckBox = new JCheckBox(LanguageManager.getInstance().translate("Use proxy"));
        useProxyCheckBox.setMnemonic('y');

        userNameField = new JTextField();
        userNameLabel = new JLabel(LanguageManager.getInstance().translate("sAMAccountName(optional):"));
        userNameLabel.setDisplayedMnemonic('l');
        userNameLabel.setLabelFor(userNameField);

        return new Component[]{ useProxyCheckBox, wrapLabeled(userNameLabel, userNameField) };
    }

    public VcsModule getSettings() {
        return settings;
    }

    @Override
    protected JComponent[] createAlignedComponents() {
        return labels;
    }

    @Override
    public boolean isDefault() {
        return true;
    }

    @Override
    public boolean accepts(ModuleChange url) {
        // Never accepts a module change, whatever the argument.
        return false;
    }


    /**
     * Sets only the two server fields; the module is not touched until saveTo.
     */
    public void setHostAndPort(String host, String port) {
        serverHostField.setText(host);
        serverPortField.setText(port);
    }
}
