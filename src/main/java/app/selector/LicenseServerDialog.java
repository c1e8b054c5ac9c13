/*
 * Builds and runs the license server settings dialog. The static configure copies the caller's
 * servers, builds a dialog instance over the copies and shows it. Each row's fields write straight
 * into the copies through document and item listeners. Only when the OK listener has set confirmed
 * are the copies placed back into the caller's array. The instance also holds checkServer, which
 * the connection test uses to ask a server for an OK reply, and the panel that button listeners
 * use as parent for their own windows.
 */
package app.selector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLConnection;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import license.client.ProxySettings;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import license.ui.FloatingLicensePanel;
import app.util.Logger;
import app.util.UiScale;

public class LicenseServerDialog {
    /**
     * Returns true and replaces the entries of servers with the edited copies only when the dialog
     * was confirmed. After Cancel the caller's objects are left untouched. A null array builds a
     * dialog with no host rows.
     */
    public static boolean configure(ProductSource[] servers, Component parent) {
        DialogWindow dialog = DialogWindow.create(parent, true, 4);
        dialog.setTitle("Configure License Server");
        BaseDialog2 panel = new BaseDialog2();
        panel.setLayout(new BorderLayout());

        int serverCount = servers == null ? 0 : servers.length;
        // Copies are used because typing updates these objects at once; without them, edits made
        // before Cancel would already have changed the caller's servers.
        ProductSource[] servers2 = new ProductSource[serverCount];
        if (serverCount > 0) {
            for (int i = 0; i < serverCount; i++) {
                servers2[i] = new ProductSource(servers[i].getUrl(), servers[i].getName(), servers[i].getPath(), servers[i].getVersion());
            }
        }
        LicenseServerDialog dialog2 = new LicenseServerDialog(servers2, dialog);
        panel.add(dialog2.getPanel());
        dialog.setContentPanel(panel);
        dialog.packDialog();
        dialog.setDialogSize(UiScale.current().scale(dialog.getPreferredSize()));
        dialog.show();

        // confirmed is read after show returns. Only confirm, called by OkListener, sets it to
        // true.
        if (dialog2.isConfirmed()) {
            // arraycopy swaps in the new objects rather than changing the old ones, so anything
            // still holding an old entry sees no change.
            System.arraycopy(servers2, 0, servers, 0, serverCount);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Root panel of the dialog. ProxyListener and TestConnectionListener use it as the parent for
     * the windows they open.
     */
    final Component panel;

    private final DialogWindow dialog;

    /**
     * Set true by confirm and false by CancelListener, then read by configure through isConfirmed.
     */
    boolean confirmed = false;

    /**
     * Lays out one block of rows per server in a GridBagLayout, ties each field to a listener that
     * writes into that server object, and adds the button row. The one constraints object is
     * changed between setConstraints calls. GridBagLayout stores a copy at each call, so every
     * component keeps the settings in force when it was registered.
     */
    public LicenseServerDialog(ProductSource[] servers, DialogWindow dialog) {
        this.dialog = dialog;
        JPanel panel = new JPanel(new BorderLayout());
        JLabel label;
        
        // Servers
        label = new JLabel("Servers: ");
        label.setFont(label.getFont().deriveFont(Font.BOLD));
        panel.add(label, BorderLayout.NORTH);

        JPanel table;
        GridBagLayout layout;
        GridBagConstraints constraints;
        table = new JPanel();
        layout = new GridBagLayout();
        table.setLayout(layout);
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        
        int serverCount = servers == null ? 0 : servers.length;
        
        for (int hostIndex = 0; hostIndex < serverCount; hostIndex++) {
            JLabel lblHost;
            JLabel lblPort;
            JLabel lblAccessCode;
            JComboBox cboProtocol;
            JTextField txtHost;
            JTextField txtPort;
            JTextField txtAccessCode;
            Component glue1;
            Component glue2;
            ProductSource server = servers[hostIndex];

            lblHost = new JLabel();
            // Ordinal labels: index 0, 1 and 2 give 1st, 2nd and 3rd, and any later index adds th,
            // so index 3 shows 4th Host.
            if (hostIndex == 0) {
                lblHost.setText("1st Host: ");
            } else if (hostIndex == 1) {
                lblHost.setText("2nd Host: ");
            } else if (hostIndex == 2) {
                lblHost.setText("3rd Host: ");
            } else {
                lblHost.setText((hostIndex + 1) + "th Host: ");
            }

            txtHost = new JTextField(30);
            // Listeners are attached before the fields are filled in below. Filling them therefore
            // also writes the shown values back into server; for example, an empty port becomes
            // 1999 in the object too.
            txtHost.getDocument().addDocumentListener(new HostListener(server));

            String serverUrl = server.getUrl();
            String[] protocols;
            // A URL that is null or one of the two plain schemes gives only those two choices. Any
            // other stored value is added as a third choice, so it stays selectable.
            if (serverUrl == null || "http://".equals(serverUrl) || "https://".equals(serverUrl)) {
                protocols = new String[2];
                protocols[0] = "http://";
                protocols[1] = "https://";
            } else {
                protocols = new String[3];
                protocols[0] = "http://";
                protocols[1] = "https://";
                protocols[2] = serverUrl;
            }

            cboProtocol = new JComboBox(protocols);
            // ProtocolListener is attached before the stored URL is selected below, so that
            // selection also passes through it.
            cboProtocol.addItemListener(new ProtocolListener(server));

            lblPort = new JLabel("Port: ");

            txtPort = new JTextField(5);
            txtPort.getDocument().addDocumentListener(new PortListener(server));

            lblAccessCode = new JLabel("Access Code: ");

            txtAccessCode = new JTextField();
            txtAccessCode.getDocument().addDocumentListener(new AccessCodeListener(server));

            glue1 = Box.createGlue();
            glue2 = Box.createGlue();

            cboProtocol.setSelectedItem(server.getUrl());
            txtHost.setText(server.getName());
            String serverPath = server.getPath();
            // A missing or empty port shows the default 1999, which PortListener then stores as
            // the server's path.
            if (serverPath == null || serverPath.length() == 0) {
                txtPort.setText("1999");
            } else {
                txtPort.setText(serverPath);
            }
            txtAccessCode.setText(server.getVersion());

            constraints.gridwidth = 1;
            constraints.weightx = 0;
            // labels
            constraints.insets.left = 5;
            constraints.insets.bottom = 1;
            layout.setConstraints(lblHost, constraints);
            layout.setConstraints(lblPort, constraints);
            layout.setConstraints(lblAccessCode, constraints);

            // fields
            constraints.insets.left = 1;
            layout.setConstraints(cboProtocol, constraints);

            // Host gets weightx 1, and access code inherits it, so these two fields take the spare
            // width while the labels and port keep their preferred widths.
            constraints.weightx = 1;
            layout.setConstraints(txtHost, constraints);

            // Rows form in add order, and REMAINDER ends a row at the component that has it. Each
            // block is: host label, protocol, host, port label and port; then access code label
            // and access code; then two glue rows. The second glue row has a 5 px bottom inset
            // that spaces one server block from the next.
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            layout.setConstraints(txtAccessCode, constraints);

            constraints.weightx = 0;
            layout.setConstraints(txtPort, constraints);

            layout.setConstraints(glue1, constraints);

            constraints.insets.bottom = 5;
            layout.setConstraints(glue2, constraints);
            // The bottom inset goes back to 0 here. The next block sets it to 1 again, and the
            // final strut keeps 0.
            constraints.insets.bottom = 0;

            table.add(lblHost);

            table.add(cboProtocol);
            table.add(txtHost);

            table.add(lblPort);
            table.add(txtPort);

            table.add(lblAccessCode);
            table.add(txtAccessCode);

            table.add(glue1);
            table.add(glue2);
        }

        Component strut = Box.createVerticalStrut(10);
        // When at least one block was added, gridwidth is still REMAINDER, so the strut sits in
        // its own row. It is the only component given weighty 1, so extra height collects below
        // the server rows.
        constraints.weighty = 1;
        layout.setConstraints(strut, constraints);
        table.add(strut);

        table.setMinimumSize(table.getPreferredSize());
        panel.add(table, BorderLayout.CENTER);

        JButton okButton, cancelButton, testButton, proxyButton;
        
        okButton = new JButton("OK");
        okButton.setMnemonic('O');
        cancelButton = new JButton("Cancel");
        cancelButton.setMnemonic('C');
        testButton = new JButton("Test Connection...");
        testButton.setMnemonic('T');
        proxyButton = new JButton("Configure Proxy...");
        proxyButton.setMnemonic('P');

        JPanel buttons = new JPanel(new BorderLayout());
        JPanel buttons1 = new JPanel(new GridLayout(1, 2, 5, 0));
        JPanel buttons2 = new JPanel(new GridLayout(1, 2, 5, 0));

        buttons1.add(testButton);
        buttons1.add(proxyButton);
        buttons2.add(okButton);
        buttons2.add(cancelButton);

        buttons.add(buttons1, BorderLayout.WEST);
        buttons.add(buttons2, BorderLayout.EAST);
        panel.add(buttons, BorderLayout.SOUTH);

        okButton.addActionListener(new OkListener(this));
        cancelButton.addActionListener(new CancelListener(this, dialog));
        proxyButton.addActionListener(new ProxyListener(this));
        // The test listener gets the same array whose objects the fields edit, so a test uses the
        // values typed so far, even before OK.
        testButton.addActionListener(new TestConnectionListener(this, servers, dialog));

        dialog.setDefaultButton(okButton);
        dialog.setCancelButton(cancelButton);

        // panel is assigned last. The listeners created above only read owner.panel later, when a
        // button is pressed.
        this.panel = panel;
    }

    /**
     * Sets confirmed before closing, so configure copies the edits back once show returns.
     */
    final void confirm() {
        this.confirmed = true;
        this.dialog.close();
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public Component getPanel() {
        return panel;
    }

    /**
     * Returns true only when the server has a non-empty name and the first line read from the URL
     * built from its scheme, name and port equals OK, ignoring case. Failures opening the request
     * are logged as warnings and give false. Failures while reading give false silently.
     */
    final boolean checkServer(ProductSource server) {
        try {
            if (server.getName() != null && server.getName().length() > 0) {
                // restoreProxy sits in finally, so it runs on every way out of the request,
                // whether it succeeds, fails or throws.
                ProxySettings settings = new ProxySettings();
                try {
                    URLConnection connection = FloatingLicensePanel.getConnectionUrl(server.getUrl(), server.getName(), server.getPath()).openConnection();
                    settings.applyProxy(connection);
                    // Connecting is limited to 5 seconds; no read timeout is set here. The call is
                    // wrapped so that a connection rejecting it is still tried.
                    try { connection.setConnectTimeout(5000); } catch (Exception e) {}
                    if (connection != null) {
                        connection.connect();
                        InputStream stream = connection.getInputStream();
                        try {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                            String reply = reader.readLine();
                            // An empty reply gives null and therefore false; ok or Ok also count
                            // as success.
                            if (reply != null && reply.equalsIgnoreCase("OK")) {
                                return true;
                            }
                        } catch (Exception e2) {
                            // return false
                        } finally {
                            try { stream.close(); } catch (Exception e3) {}
                        }
                    }
                } finally {
                    settings.restoreProxy();
                }
            }
            return false;
        } catch (Exception e) {
            Logger.logWarning(e);
            return false;
        }
    }
}
