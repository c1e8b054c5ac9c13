/*
 * Builds a Swing panel for a VPository cloud server that edits a cloud entry point stored in a
 * ServerInfo and the process-wide ProxySettings. createComponent creates the entry and proxy rows
 * and createComponents creates the proxy checkbox; both must run before loadFrom, saveTo,
 * setFieldsVisible or validateProxySettings. loadFrom fills the fields and registers
 * VPositoryProxyListener, which calls onProxyToggled to show or hide the proxy rows when the
 * checkbox changes. validateProxySettings checks the proxy input and copies it into JVM system
 * properties, while saveTo builds the server's context path from the entry point and saves the
 * proxy settings.
 */
package teamwork.ui;

import java.awt.BorderLayout;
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
public class VPositoryConfigPanel extends AbstractUserItem {
    private static final String LOCATION_HINT = "Please enter user name and password to login to the VPository server.";

    private JTextField proxyHostField, proxyPortField;
    private Component proxyHostLabel, proxyPortLabel;
    private JCheckBox useProxyCheckBox;
    private JLabel cloudEntryLabel;
    /**
     * Package-private so CloudEntryFocusListener can read and select its text.
     */
    JTextField cloudEntryField;
    private VcsModule settings;
    private JComponent[] labels;


    public VPositoryConfigPanel(LoginDialog host) {
        super(host);
    }

    @Override
    public ServerType getRepoSelector() {
        return ServerType.VPository;
    }

    public String getTitle() {
        return "VPository";
    }

    public void setFieldsEnabled(boolean enable) {
    }

    /**
     * Proxy rows show only when the panel is shown and the checkbox is ticked.
     */
    public void setFieldsVisible(boolean enable) {
        cloudEntryLabel.setVisible(enable);
        cloudEntryField.setVisible(enable);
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

    public void setEntryPoint(String text) {
        cloudEntryField.setText(text);
    }

    public void loadFrom(VcsModule settings, TeamworkManager action) {
        String cloud = null;
        boolean useProxy = false;
        String proxyHost = null;
        String proxyPort = null;
        // Only a ServerInfo fills the fields, and any other module leaves everything blank and
        // unticked; the proxy values come from the shared ProxySettings, not from the module.
        if (settings instanceof ServerInfo) {
            ServerInfo sa = (ServerInfo) settings;
            cloud = sa.getCloudEntryPoint();

            ProxySettings proxy = ProxySettings.getInstance();
            useProxy = proxy.isUseProxy();
            proxyHost = proxy.getProxyHost();
            proxyPort = String.valueOf(proxy.getProxyPort());
        }
        cloudEntryField.setText(cloud);

        useProxyCheckBox.setSelected(useProxy);
        proxyHostField.setText(proxyHost);
        proxyPortField.setText(proxyPort);

        // Set directly because the checkbox listener is attached only after setSelected, so on the
        // first load no event reaches onProxyToggled.
        proxyHostLabel.setVisible(useProxy);
        proxyPortLabel.setVisible(useProxy);
        proxyHostField.setVisible(useProxy);
        proxyPortField.setVisible(useProxy);
        SwingUtil.addItemListenerOnce(useProxyCheckBox, new VPositoryProxyListener(this));
    }

    /**
     * Called from VPositoryProxyListener; asks the host dialog to lay out again since two rows
     * appear or vanish, and focuses the proxy host when the proxy is turned on.
     */
    final void onProxyToggled() {
        boolean selected = useProxyCheckBox.isSelected();
        proxyHostField.setVisible(selected);
        proxyPortField.setVisible(selected);
        proxyHostLabel.setVisible(selected);
        proxyPortLabel.setVisible(selected);
        if (host != null) {
            host.resizeAndRefresh();
        }
        if (selected) {
            proxyHostField.requestFocus();
        }
    }

    /**
     * Returns null when the input passes, or a message naming the first problem in this order:
     * missing host, missing port, then a port that is not an integer. Each failure returns before
     * the system properties are touched, so they change only on success.
     */
    public String validateProxySettings() {
        boolean isProxyOk = false;
        boolean useProxy = useProxyCheckBox.isSelected();
        String proxyHost = proxyHostField.getText().trim();
        String proxyPort = proxyPortField.getText().trim();
        if (!useProxy) {
            isProxyOk = true;
        } else {
            if (proxyHost.length() == 0) {
                return "Please specify proxy host.";
            }
            proxyHost = proxyHost.trim();
            proxyPort = proxyPort.trim();
            if (proxyPort.length() == 0) {
                return "Please specify proxy port.";
            }
            try {
                // For a port of "80a" parseInt throws and the result is "\"80a\" is not a valid
                // port number."
                Integer.parseInt(proxyPort);
                isProxyOk = true;
            } catch (Throwable err) {
                StringBuffer sb = new StringBuffer("\"");
                sb.append(proxyPort);
                sb.append("\" is not a valid port number.");
                return sb.toString();
            }
        }
        if (isProxyOk) {
            // On success proxySet is written as "true" or "false"; with the proxy off, proxyHost
            // and proxyPort are set to empty strings.
            System.getProperties().put("proxySet", String.valueOf(useProxy));
            if (useProxy) {
                System.getProperties().put("proxyHost", proxyHost);
                System.getProperties().put("proxyPort", proxyPort);
            } else {
                System.getProperties().put("proxyHost", "");
                System.getProperties().put("proxyPort", "");
            }
        }
        return null;
    }

    public void saveTo(VcsModule settings) {
        String cloudEntry = cloudEntryField.getText();
        boolean useProxy = useProxyCheckBox.isSelected();
        String proxyHost = proxyHostField.getText().trim();
        String proxyPort = proxyPortField.getText().trim();
        String user = null;
        // Nothing is saved unless the module is a ServerInfo.
        if (settings instanceof ServerInfo) {
            ServerInfo s = (ServerInfo) settings;
            s.setMode(ServerType.VPository);
            s.setCloudEntryPoint(cloudEntry);
            StringBuffer buf = new StringBuffer();
            buf.append("https://");
            buf.append(cloudEntry);
            buf.append(".cloudrepo.example/teamwork/");
            s.setContextPath(buf.toString());
            ProxySettings proxy = ProxySettings.getInstance();
            int proxyPortValue = 0;
            // Empty port saves as 0; non-numeric text makes parseInt throw before any proxy
            // setting is changed.
            if (proxyPort != null && proxyPort.length() != 0) {
                proxyPortValue = Integer.parseInt(proxyPort);
            }
            proxy.setUseProxy(useProxy);
            proxy.setProxyHost(proxyHost);
            proxy.setProxyPort(proxyPortValue);
            proxy.save();
            s.setDataDir(user);
        }
    }

    @Override
    public Component createComponent() {
        LanguageManager lm = LanguageManager.getInstance();
        proxyHostField = new JTextField();
        proxyPortField = new JTextField(5);
        cloudEntryField = new JTextField();


        JLabel proxyHost = new JLabel(lm.translate("Proxy host: "));
        proxyHost.setDisplayedMnemonic('x');
        proxyHost.setLabelFor(proxyHostField);

        JLabel proxyPort = new JLabel(lm.translate("Port number: "));
        proxyPort.setDisplayedMnemonic('t');
        proxyPort.setLabelFor(proxyPortField);

        JLabel cloudEntryLabel = new JLabel(lm.translate("Cloud entry point: "));
        cloudEntryLabel.setDisplayedMnemonic('p');
        cloudEntryLabel.setLabelFor(cloudEntryField);

        this.cloudEntryLabel = cloudEntryLabel;
        proxyHostLabel = proxyHost;
        proxyPortLabel = proxyPort;


        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        JPanel cloudPanel = new JPanel(new BorderLayout(2, 0));
        cloudPanel.add(new JLabel("https://"), BorderLayout.WEST);
        cloudPanel.add(cloudEntryField, BorderLayout.CENTER);
        cloudPanel.add(new JLabel(".cloudrepo.example"), BorderLayout.EAST);
        p.add(wrapLabeled(cloudEntryLabel, cloudPanel));
        p.add(wrapLabeled(proxyHost, proxyHostField));
        p.add(wrapLabeled(proxyPort, proxyPortField));


        // Fixing the minimum at the preferred size keeps BoxLayout from squeezing the port field
        // below its five columns.
        proxyPortField.setMinimumSize(proxyPortField.getPreferredSize());
        this.labels = new JComponent[]{ proxyHost, proxyPort, cloudEntryLabel };
        // Selects the host part when the field gains focus, if the text itself contains a "://"
        // scheme.
        cloudEntryField.addFocusListener(new CloudEntryFocusListener(this));
        return p;
    }

    @Override
    public Component[] createComponents() {
        // The checkbox is built here, separately from createComponent, and returned as the panel's
        // only extra component.
        useProxyCheckBox = new JCheckBox(LanguageManager.getInstance().translate("Use proxy"));
        useProxyCheckBox.setMnemonic('y');

        return new Component[]{ useProxyCheckBox };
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
}
