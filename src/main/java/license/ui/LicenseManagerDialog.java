/*
 * Tabbed license key manager: one tab holds the key list panel and the other a floating-license
 * panel seeded with four license server settings from the server repository. Selecting a tab other
 * than the floating one, or closing while the floating tab is selected, pushes the floating
 * panel's server entries into the key panel. show builds the dialog and displays it in a
 * DialogWindow; prepareShow then adds the close listener and queues raising the owner and the
 * dialog to the front.
 */
package license.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import app.license3.LicenseRepositoryManager;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.license4.LicenseKey;
import app.license4.LicenseServerRepository;
import app.license4.ServerSettings;
import app.util.Logger;

public class LicenseManagerDialog extends BaseDialog2 {

    /**
     * Static, so it is shared by every instance: validateLicense runs checkFloatingLicenses at
     * most once while this class stays loaded.
     */
    private static boolean dialogShown = false;
    final LicenseKeyPanel licensePanel;
    private final ProductInfo[] licenses;

    FloatingLicensePanel floatingPanel;
    JTabbedPane tabbedPane;

    public static void show(Component owner, ProductInfo[] licenses, LicenseManagerHost host, boolean showUpdateHint) {
        LicenseManagerDialog dialog = new LicenseManagerDialog(licenses, host, showUpdateHint);
        DialogWindow window = DialogWindow.create(owner, true, 4);
        window.setContent(dialog);
        window.showDialog();
    }

    public LicenseManagerDialog(ProductInfo[] licenses, LicenseManagerHost host, boolean showUpdateHint) {

        this.licenses = licenses;
        // A LicenseTabPanel is used so that closing first applies the floating tab's servers when
        // that tab is selected.
        licensePanel = new LicenseTabPanel(this, this, licenses, host, showUpdateHint);

        initLayout();
    }

    @Override
    protected void prepareShow() {
        super.prepareShow();
        getDialogWindow().addWindowListener(new DialogCloseListener(this));
        SwingUtilities.invokeLater(new BringToFrontRunnable(this));
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    final void bringOwnerToFront() {
        try {
            // Raising the owner first and then this window leaves the dialog above its owner;
            // nothing happens without an owner, and any exception is logged.
            Window w = (Window) SwingUtilities.getRoot(this);
            if (w != null && w.getOwner() != null) {
                w.getOwner().toFront();
                w.toFront();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void initLayout() {
        // licenses[0] supplies the name and version, so the array must have at least one entry.
        ProductInfo pi = licenses[0];
        setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        LicenseNameFormatter.setLabels(pi.getProductName(), pi.getVersion() + "-" + pi.getBuild());
        setDialogTitle(LicenseNameFormatter.formatEditionName("License Key Manager"));
        setLayout(new BorderLayout(0, 0));
        tabbedPane = new JTabbedPane();
        add(tabbedPane, BorderLayout.CENTER);

        JPanel p = new JPanel();
        p.setLayout(new BorderLayout());
        p.add(licensePanel.getPanel(), BorderLayout.NORTH);
        p.add(licensePanel.getScrollPane(), BorderLayout.CENTER);

        Component cc = licensePanel.createInfoPanel();
        add(cc, BorderLayout.SOUTH);
        p.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        tabbedPane.add(p, LanguageManager.getInstance().translate("License Keys"));

        // The height is 350 plus the info panel's preferred height, read after that panel has been
        // created.
        setDialogSize(900, 350 + cc.getPreferredSize().height);

        // floating license panel
        LicenseServerRepository repository = LicenseRepositoryManager.getInstance().getServerRepository();
        ProductInfo[] newLicenses = LicenseServerRepository.identity(licenses);
        // A null array from identity yields no edition names rather than failing.
        int n = newLicenses == null ? 0 : newLicenses.length;
        String[] editionNames = new String[n];
        for (int i = 0; i < n; i++) {
            // parseProductName fills one-element out arrays; only the first one's value is kept as
            // the edition name.
            String[] typeContainer = new String[1];
            app.license.ProductInfo.parseProductName(newLicenses[i].getProductName(), typeContainer, new String[1]);
            editionNames[i] = typeContainer[0];
        }

        // Exactly four server slots are read, and each settings object is used without a check, so
        // every getter must return one.
        ServerInfo[] servers = new ServerInfo[4];
        ServerSettings[] ss = new ServerSettings[4];
        ss[0] = repository.getFirstServer();
        ss[1] = repository.getSecondServer();
        ss[2] = repository.getThirdServer();
        ss[3] = repository.getFourthServer();
        for (int i = 0; i < 4; i++) {
            servers[i] = new ServerInfo(ss[i].getBaseUrl(), ss[i].getHost(), ss[i].getPort(), ss[i].getPath());
        }

        floatingPanel = new FloatingLicensePanel(servers, editionNames, licensePanel);
        floatingPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        tabbedPane.add(floatingPanel, LanguageManager.getInstance().translate("Floating License"));


        // The listener is added after both tabs exist, so it can compare the selection with
        // floatingPanel.
        tabbedPane.addChangeListener(new TabChangeListener(this));
    }

    public LicenseKey getLicense() {
        return licensePanel.findOrActivateLicense(this);
    }

    public void validateLicense(Component parent) {
        if (!dialogShown) {
            dialogShown = true;
            licensePanel.checkFloatingLicenses(parent);
        }
    }

    /**
     * Copies the host entries from the floating panel into the key panel's server options.
     */
    final void applyFloatingLicenses() {
        ServerInfo[] addresses = floatingPanel.getHosts();
        licensePanel.applyServerOptions(addresses);
    }
}
