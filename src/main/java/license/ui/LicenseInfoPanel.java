/*
 * Builds the floating license configuration panel: a title, the server host and masked access code
 * from the stored server settings, and a titled License Information box. The box holds a
 * LicenseDetailsPanel with Export and Return buttons. The export and return listeners swap in a
 * new license row and call refreshLicense, which updates the details, recomputes button states and
 * resizes the parent dialog. At the end of buildUi a FloatingKeyFetcher thread starts, and it may
 * later add a product switch row to infoPanel.
 */
package license.ui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.i18n.LanguageManager;
import app.license4.LicenseKey;
import app.license4.ServerSettings;
import app.license3.LicenseRepositoryManager;
import v.table.LicenseRow;
import app.license.ui.SwingUtil;
import app.util.PlatformInfo;

public class LicenseInfoPanel
    extends JComponent {

    private final ProductInfo model;
    /**
     * The current license row; the export and return listeners replace it, and FloatingKeyFetcher
     * reads its serial number and product.
     */
    LicenseRow license;
    final LicenseManagerHost settings;
    final LicenseKeyPanel keyStore;
    /**
     * Package-visible so FloatingKeyFetcher can add its switch row at grid row 2.
     */
    JPanel infoPanel;
    private JButton exportButton;
    /**
     * SwitchProductListener reads its enabled state to refuse a switch while licenses still need
     * returning.
     */
    JButton returnButton;
    LicenseInfoDialog parent;

    public LicenseInfoPanel(LicenseInfoDialog parent, ProductInfo model,
                            LicenseRow license, LicenseManagerHost settings,
                            LicenseKeyPanel keyStore) {
        this.parent = parent;
        this.model = model;
        this.license = license;
        this.settings = settings;
        this.keyStore = keyStore;
        buildUi();
    }

    protected void buildUi() {
        setLayout(new GridBagLayout());

        ServerSettings config
            = LicenseRepositoryManager.getInstance().getServerRepository().getServerSettings();
        LanguageManager lm = LanguageManager.getInstance();
        StringBuffer url = new StringBuffer();
        url.append(config.getBaseUrl())
            .append(config.getHost());
        // The port is appended only when it is not blank: base "p", host "h" and port "8080" give
        // "ph:8080", while a port of "  " gives "ph".
        if (config.getPort() != null && config.getPort().trim().length() > 0) {
            url.append(":").append(config.getPort());
        }
        JPanel accessInfoPanel = new JPanel(new GridBagLayout());
        accessInfoPanel.add(new JLabel(lm.translate("Host:")),
                            new GridBagConstraints(0, 0, 1, 1, 0, 0,
                                                   GridBagConstraints.
                                                   WEST,
                                                   GridBagConstraints.NONE,
                                                   new Insets(0, 0, 0, 0), 0, 0));
        accessInfoPanel.add(SwingUtil.applyFontSize(new JLabel(url.toString()), 18f),
                            new GridBagConstraints(1, 0, 1, 1, 1, 0,
                                                   GridBagConstraints.
                                                   WEST,
                                                   GridBagConstraints.
                                                   HORIZONTAL,
                                                   new Insets(0, 16, 0, 0), 0,
                                                   0));
        accessInfoPanel.add(new JLabel(lm.translate("Access Code:")),
                            new GridBagConstraints(0, 1, 1, 1, 0, 0,
                                                   GridBagConstraints.
                                                   WEST,
                                                   GridBagConstraints.NONE,
                                                   new Insets(4, 0, 0, 0), 0, 0));
        //add password
        StringBuffer pwd = new StringBuffer();
        String pwdStr = config.getPath();
        // The access code is shown as one asterisk per character, so a six-character code shows
        // six asterisks and a null code shows an empty label.
        if (pwdStr != null) {
            for (int i = 0; i < pwdStr.length(); i++) {
                pwd.append('*');
            }
        }
        accessInfoPanel.add(SwingUtil.applyFontSize(new JLabel(pwd.toString()), 18f),
                            new GridBagConstraints(1, 1, 1, 1, 1, 0,
                                                   GridBagConstraints.
                                                   WEST,
                                                   GridBagConstraints.
                                                   HORIZONTAL,
                                                   new Insets(4, 16, 0, 0), 0,
                0));

        // Counts rows of this panel: the title takes row 0, the access panel row 1 and the info
        // box row 2.
        int line = 0;
        this.add(SwingUtil.applyFontSize(new JLabel(lm.translate("Floating License Configuration")), 20f),
                 new GridBagConstraints(0, line++, 1, 1, 1, 0,
                                        GridBagConstraints.
                                        WEST,
                                        GridBagConstraints.NONE,
                                        new Insets(20, 20, 0, 20), 0, 0));
        //add floating server access info
        this.add(accessInfoPanel,
                 new GridBagConstraints(0, line++, 1, 1, 1, 0,
                                        GridBagConstraints.
                                        CENTER,
                                        GridBagConstraints.HORIZONTAL,
                                        new Insets(12, 20, 0, 20), 0, 0));

        infoPanel = new JPanel(new GridBagLayout());
        infoPanel.setBorder(BorderFactory.createTitledBorder(lm.translate("License Information")));
        LicenseDetailsPanel detailPanel = new LicenseDetailsPanel(parent, model,
            this.license, this.settings, this.keyStore);
        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the details panel spans the whole
        // row above the two buttons.
        infoPanel.add(detailPanel, new GridBagConstraints(0, 0, 0, 1,
            1.0,
            0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(12, 0, 20, 0), 0, 0));

        exportButton = new JButton(lm.translate("Export License..."));
        exportButton.addActionListener(new ExportLicenseListener(this, detailPanel));
        returnButton = new JButton(lm.translate("Return License..."));
        returnButton.addActionListener(new ReturnLicenseListener(this, detailPanel));

        infoPanel.add(exportButton,
                      new GridBagConstraints(0, 1, 1, 1, 0, 0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.NONE,
                                             new Insets(0, 20, 12, 0), 0, 0));
        infoPanel.add(returnButton,
                      new GridBagConstraints(1, 1, 1, 1, 0, 0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.NONE,
                                             new Insets(0, 12, 12, 0), 0, 0));

        this.add(infoPanel,
                 new GridBagConstraints(0, line++, 1, 1, 1, 0,
                                        GridBagConstraints.WEST,
                                        GridBagConstraints.HORIZONTAL,
                                        new Insets(12, 20, 0, 20), 0, 0));
        // Only the width is fixed, 720 when the platform needs the wide layout and 670 otherwise;
        // the height stays at the computed preferred height.
        this.setPreferredSize(new Dimension( (PlatformInfo.needsWideLayout() ? 720 : 670),
            this.
            getPreferredSize().height));
        updateButtons();
        // The fetcher starts last, after the buttons and infoPanel exist, because it adds to
        // infoPanel and its listeners read returnButton.
        new FloatingKeyFetcher(this).start();
    }

    /**
     * Export is enabled when the server repository holds any key. Return starts disabled and is
     * enabled when any local key is marked exported or the local repository reports unreturned
     * keys. A null key array counts as empty.
     */
    protected void updateButtons() {
        LicenseRepositoryManager mgr = LicenseRepositoryManager.getInstance();
        LicenseKey[] keys = mgr.getServerRepository().getKeys();
        int length = (keys == null) ? 0 : keys.length;
        exportButton.setEnabled(length > 0);
        returnButton.setEnabled(false);
        keys = mgr.getLocalRepository().getKeys();
        length = (keys == null) ? 0 : keys.length;
        for (int i = 0; i < length; i++) {
            if (keys[i].isExported()) {
                returnButton.setEnabled(true);
            }
        }
        if (mgr.getLocalRepository().getUnreturnedKeys().length > 0) {
            returnButton.setEnabled(true);
        }
    }

    final void refreshLicense(LicenseDetailsPanel detailPanel) {
        //refresh the license table content
        detailPanel.updateRecord(license);
        // Button states are recomputed from the repositories on each refresh, so they follow the
        // export or return that led here.
        updateButtons();
        // Clearing the preferred size lets getPreferredSize below return the height the layout now
        // needs instead of the previously fixed value.
        this.setPreferredSize(null);
        this.setPreferredSize(new Dimension( (PlatformInfo.needsWideLayout() ? 720 : 670),
            this.
            getPreferredSize().height));
        // The parent dialog is resized last, after this panel's preferred size is settled.
        parent.updateSize();

    }

}
