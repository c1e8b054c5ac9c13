/*
 * Runs on its own thread after the license info panel is built: it reads the stored floating
 * server settings, checks that the server is reachable, lists its keys and gathers the distinct
 * editions that match this product family and version. When at least one edition qualifies, it
 * builds a row with an edition combo box and a Switch button, wired to SwitchProductListener,
 * ProductItemListener and EditionCellRenderer. It then adds the row to the owner's infoPanel and
 * queues RefreshPanelTask so the enclosing dialog resizes. Any failure along the way is logged and
 * leaves the panel as it was.
 */
package license.ui;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.config2.ProductEdition;
import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import v.keytool.LicenseClient;
import app.license4.ServerSettings;
import app.license3.LicenseRepositoryManager;
import app.license.ui.ConnectPanel;
import app.license.ui.ConnectionTestResult;
import app.license.ui.ServerInfo;
import app.license.ui.ServerUrlBuilder;
import app.license.LicenseInfo;
import app.util.Logger;
import app.util.PlatformInfo;
import app.util.VersionUtil;

class FloatingKeyFetcher
    extends Thread {

    /**
     * The info panel whose license row, infoPanel, returnButton and settings the helper listeners
     * reach through this field.
     */
    final LicenseInfoPanel owner;
    public FloatingKeyFetcher(LicenseInfoPanel owner) {
        super("Get Floating Key From Server Thread");
        this.owner = owner;
    }

    public void run() {
        try {
            ServerSettings config
                = LicenseRepositoryManager.getInstance().
                getServerRepository().getServerSettings();
            String protocol = config.getBaseUrl();
            String host = config.getHost();
            String port = config.getPort();
            // The stored path serves as the server access code for both the reachability test and
            // the key listing.
            String accessCode = config.getPath();

            ServerInfo hostInfo = new ServerInfo(protocol, host, port,
                accessCode);
            String url = ServerUrlBuilder.buildUrl(protocol, host, port);
            hostInfo.setUrl(url);

            final ConnectionTestResult conns
                = new ConnectionTestResult();
            // testServers records its outcome in conns; when the server is unreachable, run ends
            // without changing the UI.
            ConnectPanel.testServers(new ServerInfo[] {hostInfo}, conns);
            if (conns.isReachable()) {
                // One-element out-parameter that listKeys sets to report success. A failed listing
                // shows nothing, while a successful listing that returns null keys is treated as
                // an empty list.
                final boolean[] success = new boolean[1];
                LicenseInfo[] keys = LicenseClient.listKeys(
                    protocol, host, port, true,
                    accessCode, success);
                if (success[0]) {
                    List<String> editions = new ArrayList<String> ();
                    if (keys != null) {
                        for (int i = 0; i < keys.length; i++) {
                            // A key is considered only when it is not valid or when its serial
                            // number equals that of the license currently shown; all other keys
                            // are skipped without looking at their product.
                            if (!keys[i].isValid()
                                    || keys[i].getSerialNumber().equals(owner.
                                license.
                                getLicense().
                                getSerialNumber())) {
                                String lpName = keys[i].getProductName();
                                String[] family = new String[1];
                                String[] edition = new String[1];
                                // parseProductName fills family[0] and edition[0] from the product
                                // name; keys of another product family are skipped.
                                app.license.ProductInfo.parseProductName(lpName, family,
                                    edition);
                                if (!family[0].equals(ProductEnvironment.
                                                                  productFamily)) {
                                    continue;
                                }

                                String version = keys[i].getProductVersion();
                                // Keys whose version compares lower than
                                // ProductEnvironment.PLUGINS_DIR under VersionUtil.compareVersions
                                // are skipped; equal or higher ones pass.
                                int compare = VersionUtil.compareVersions(version,
                                    ProductEnvironment.
                                    PLUGINS_DIR);
                                if (compare < 0) {
                                    continue;
                                }
                                // Each edition is kept once, so two matching keys of "Standard
                                // Edition" give a single combo entry.
                                if (!editions.contains(edition[0])) {
                                    editions.add(edition[0]);
                                }
                            }
                        }
                    }
                    // With no qualifying edition the switch row is not built at all.
                    if (editions.size() > 0) {
                        // After sorting, the list runs Enterprise, Professional, Standard,
                        // Modeler, with unrecognized editions first.
                        Collections.sort(editions, new EditionComparator(this));
                        final LanguageManager lm = LanguageManager.getInstance();
                        JPanel switchPanel = new JPanel(new FlowLayout(FlowLayout.
                            LEFT, 5, 0));
                        final JComboBox switchBox = new JComboBox();
                        switchBox.setModel(new DefaultComboBoxModel(
                            editions.toArray(new String[editions.size()])));
                        switchBox.setMinimumSize(switchBox.getPreferredSize());
                        final JButton btnSw = new JButton(lm.translate("Switch"));
                        btnSw.addActionListener(new SwitchProductListener(this,
                            switchBox));
                        String[] edition = new String[1];
                        // The edition of the license currently shown, used to preselect the combo
                        // box entry.
                        app.license.ProductInfo.parseProductName(owner.license.getLicense().getProduct(),
                            new String[1], edition);
                        final String currentEdition = edition[0];
                        String systemEdition = "";
                        // systemEdition is the edition name these cases assign to the numeric code
                        // in ProductEdition.edition; any other code falls back to the shown
                        // license's edition.
                        switch (ProductEdition.edition) {
                            case 5:
                                systemEdition = "Modeler Edition";
                                break;
                            case 7:
                                systemEdition = "Standard Edition";
                                break;
                            case 12:
                                systemEdition = "Professional Edition";
                                break;
                            case 14:
                                systemEdition = "Enterprise Edition";
                                break;
                            default:
                                systemEdition = currentEdition;
                                break;
                        }
                        // The item listener is added only after this selection, so the initial
                        // selection does not fire ProductItemListener and the button state is set
                        // directly below.
                        switchBox.setSelectedItem(currentEdition);
                        switchBox.addItemListener(new ProductItemListener(this,
                            btnSw,
                            systemEdition));
                        switchBox.setRenderer(new EditionCellRenderer(this));
                        // The Switch button starts enabled only when the selected edition differs
                        // from the system edition. With systemEdition "Standard Edition" and
                        // "Enterprise Edition" selected it is enabled; with no selection it is
                        // disabled.
                        btnSw.setEnabled( (switchBox.
                                            getSelectedItem() != null &&
                                            !switchBox.getSelectedItem().
                                            equals(systemEdition)));
                        switchPanel.add(new JLabel(lm.translate("Product") + ":"));
                        switchPanel.add(switchBox);
                        switchPanel.add(btnSw);

                        // The row goes into row 2 of infoPanel, below the details panel at row 0
                        // and the export and return buttons at row 1, and spans the remaining
                        // columns.
                        owner.infoPanel.add(switchPanel,
                                            new GridBagConstraints(0, 2, 0, 1, 1,
                                                0,
                                                GridBagConstraints.
                                                WEST,
                                                GridBagConstraints.
                                                HORIZONTAL,
                                                new Insets(0, 12, 12, 0), 0, 0));
                        owner.infoPanel.validate();
                        // Clearing the preferred size first makes getPreferredSize below report
                        // the height the layout needs with the new row. The width is then fixed at
                        // 720 or 670, as in the panel's own build.
                        owner.setPreferredSize(null);
                        owner.setPreferredSize(new Dimension( (PlatformInfo.needsWideLayout() ?
                            720 : 670),
                            owner.
                            getPreferredSize().
                            height));
                        // The dialog resize runs later on the Swing event thread through
                        // RefreshPanelTask.
                        SwingUtilities.invokeLater(new RefreshPanelTask(this));
                    }
                }
            }
        } catch (Throwable t) {
            // Every Throwable, errors included, is caught, so the thread ends after logging
            // instead of propagating.
            Logger.error("Can't get keys from floating license server.");
            Logger.logException(t);
        }
    }

}
