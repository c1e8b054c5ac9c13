/*
 * Panel for getting a license from a floating license server. It builds a LicenseServerForm from
 * the saved server settings and the dialog's products. The Apply button stays disabled until the
 * form reports a successful lookup, and pressing it hands the entered connection to ApplyListener.
 * A proxy button sits at the bottom. Static helpers assemble a server URL from protocol, host,
 * port and path text.
 */
package app.license.ui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.i18n.LanguageManager;
import app.license3.LicenseRepositoryManager;
import app.license4.ServerSettings;
import app.util.UiScale;

public class FloatingLicensePanel extends JPanel {

    /**
     * ApplyListener reads the connection fields and the selected product from here.
     */
    ConnectPanel form;
    /**
     * LicenseServerForm.onLookupDone switches this on or off.
     */
    JButton applyButton;

    /**
     * Uses the connection-check servlet path.
     */
    public static URL buildUrl(String protocol, String host, String port)
        throws MalformedURLException
    {
        return buildUrl(protocol, host, port, "/servlet/CheckLicenseServerConnection");
    }

    public static URL buildUrl(String protocol, String host, String port, String path)
        throws MalformedURLException
    {
        return new URL(buildUrlString(protocol, host, port, path));
    }

    public static String buildUrlString(String protocol, String host, String port, String path) {
        StringBuffer buf = new StringBuffer(32);

        buf.append(protocol);

        int i = -1;

        // The host is searched for "/" only when a port will be added; otherwise the host is
        // appended whole.
        if (host != null && port != null && port.length() > 0) {
            i = host.indexOf("/");
        }

        if (i == -1) {
            buf.append(host);

            if (port != null && port.length() > 0) {
                buf.append(":");
                buf.append(port);
            }
        } else {
            buf.append(host.substring(0, i));

            if (port != null && port.length() > 0) {
                buf.append(":");
                buf.append(port);
            }

            buf.append(host.substring(i));
        }

        // A null path adds nothing.
        if (path != null) {
            buf.append(path);
        }

        return buf.toString();
    }

    public FloatingLicensePanel(LicenseDialog context) {

        this.setOpaque(false);

        LanguageManager lm = LanguageManager.getInstance();

        ServerSettings ss = LicenseRepositoryManager.getInstance().getServerRepository().
            getSettings();

        // The saved base URL fills the form's protocol parameter, and the translated "Host" text
        // is its first label argument.
        form = new LicenseServerForm(this, lm.translate("Host"), ss.getBaseUrl(),
                                     ss.getHost(), ss.getPort(), ss.getPath(),
                                     context.getProducts(), new AcceptAllFilter(this));

        setLayout(new GridBagLayout());

        int y = 0;

        InfoTextArea tipsArea = new InfoTextArea(
            lm.translate(
                "Get license from Floating License Server. Contact your VP Server administrator for connection information."),
            new Color(96, 96, 96), 16);

        add(tipsArea,
            new GridBagConstraints(0, y++, 2, 1, 1, 0, GridBagConstraints.CENTER,
                                   GridBagConstraints.HORIZONTAL,
                                   new Insets(0, 0, 0, 0), 0, 0));

        add(form.getComponent(),
            new GridBagConstraints(0, y++, 1, 1, 1, 0, GridBagConstraints.CENTER,
                                   GridBagConstraints.HORIZONTAL,
                                   UiScale.getInstance().scale(new Insets(16, 0, 0, 0)), 0, 0));

        JButton proxyButton = new JButton(lm.translate("Configure Proxy..."));

        applyButton = new JButton(lm.translate("Apply"));
        SwingUtil.applyFontSize(applyButton, 16);

        proxyButton.addActionListener(new ConfigureProxyListener(this, context));

        // Off until LicenseServerForm.onLookupDone reports a successful lookup.
        applyButton.setEnabled(false);
        applyButton.addActionListener(new ApplyListener(this, context));

        add(applyButton,
            new GridBagConstraints(0, y++, 1, 1, 1, 0, GridBagConstraints.CENTER,
                                   GridBagConstraints.NONE,
                                   UiScale.getInstance().scale(new Insets(8, 0, 0, 0)), 0, 0));

        // Empty label with weighty 1 takes the spare height, pushing the proxy button to the
        // bottom.
        add(new JLabel(), new GridBagConstraints(0, y++, 1, 1, 1, 1, GridBagConstraints.CENTER,
            GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        add(proxyButton,
            new GridBagConstraints(0, y, 1, 1, 1, 0, GridBagConstraints.WEST,
                                   GridBagConstraints.NONE,
                                   new Insets(0, 0, 0, 0), 0, 0));
    }

    @Override
    public void requestFocus() {
        // Sends focus to the form's component instead of the panel itself.
        form.getComponent().requestFocus();
    }
}
