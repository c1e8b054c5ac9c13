package license.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import app.dialog.DialogWindow;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.license3.LicenseActivation;
import app.license3.LicenseRepositoryManager;
import app.license4.LicenseKey;
import app.license4.LicenseServerRepository;
import app.license4.LocalRepository;
import v.table.LicenseRow;
import v.table.ProjectLicenseTableModel;

/**
 * The licence key manager: the keys of the local licence repository in a table (the products' own
 * keys, or all keys, valid and expired ones as the boxes say), and the commands that import a key
 * file, take an activation code, delete a key, and open the customer service pages. What a key
 * does is the repository's and the host's to decide: the panel only hands it on and shows the
 * result.
 */
public class LicenseKeyPanel {

    private static final String SERVICE_URL = "https://cs.vendor.example";

    private final Component parent;
    private final ProductInfo[] licenses;
    private final LicenseManagerHost host;
    private final boolean showUpdateHint;
    private final boolean standalone;

    private final ProjectLicenseTableModel model;
    final JTable licenseTable;
    private JPanel panel;
    private JScrollPane scrollPane;
    private JButton deleteButton;
    private JTextArea hintArea;
    private boolean allVisible = false;

    public LicenseKeyPanel(Component parent, ProductInfo[] licenses, LicenseManagerHost host, boolean showUpdateHint) {
        this(parent, false, licenses, host, showUpdateHint);
    }

    /** standalone: the panel fills a window of its own, which closing the panel disposes. */
    public LicenseKeyPanel(Component parent, boolean standalone, ProductInfo[] licenses, LicenseManagerHost host, boolean showUpdateHint) {
        this.parent = parent;
        this.standalone = standalone;
        this.licenses = licenses == null ? new ProductInfo[0] : licenses;
        this.host = host;
        this.showUpdateHint = showUpdateHint;
        this.model = new ProjectLicenseTableModel(LicenseRepositoryManager.getInstance(), new LinkSection(this));
        this.model.setShowExpired(false);
        this.licenseTable = new JTable(model);
        licenseTable.getTableHeader().setReorderingAllowed(false);
        licenseTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        for (int i = 0; i < model.getColumnCount(); i++) {
            licenseTable.getColumnModel().getColumn(i).setCellRenderer(new LicenseTableCellRenderer());
        }
        licenseTable.getSelectionModel().addListSelectionListener(new ItemModel(this));
        model.reload();
    }

    private static String translate(String text) {
        return LanguageManager.getInstance().translate(text);
    }

    /** The commands, and the boxes that choose the keys listed. */
    public JComponent getPanel() {
        if (panel == null) {
            panel = new JPanel(new BorderLayout());
            JPanel commands = new JPanel(new FlowLayout(FlowLayout.LEFT));
            commands.add(createButton("Import...", new ProductActionListener2(this)));
            commands.add(createButton("Input Activation Code...", new ModelSection(this)));
            commands.add(createButton("Find License Key", new ProductActionListener3(this)));
            deleteButton = createButton("Delete", new ProductActionListener4(this));
            commands.add(deleteButton);
            JCheckBox showAll = new JCheckBox(translate("Show all license keys"));
            showAll.addActionListener(new AttributeGroup(this, showAll));
            commands.add(showAll);
            JCheckBox showExpired = new JCheckBox(translate("Show expired license keys"));
            showExpired.addActionListener(new DialogRunner(this, showExpired));
            commands.add(showExpired);
            panel.add(commands, BorderLayout.SOUTH);
            updateDeleteButton();
        }
        return panel;
    }

    public JScrollPane getScrollPane() {
        if (scrollPane == null) {
            scrollPane = new JScrollPane(licenseTable);
        }
        return scrollPane;
    }

    /** The customer service hint with its link, and the support and close commands. */
    public JComponent createInfoPanel() {
        JPanel info = new JPanel(new BorderLayout());
        info.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        String text = translate("To request or renew a license key, visit the Customer Service Center at") + " ";
        hintArea = new ActionFactory(this, text + SERVICE_URL, text.length());
        hintArea.setEditable(false);
        hintArea.setOpaque(false);
        hintArea.setLineWrap(true);
        hintArea.setWrapStyleWord(true);
        hintArea.addMouseListener(new AuthFields(this, hintArea, text.length()));
        hintArea.addMouseMotionListener(new LifelineRenderer(this, hintArea, text.length()));
        hintArea.setVisible(showUpdateHint);
        info.add(hintArea, BorderLayout.CENTER);
        JPanel commands = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        commands.add(createButton("Show Hint", new ProductActionListener7(this)));
        commands.add(createButton("Hide Hint", new ParameterSection(this)));
        commands.add(createButton("Request License Key...", new DetailBuilder(this)));
        commands.add(createButton("Customer Service Center", new ItemText(this)));
        commands.add(createButton("Contact Support", new CombinedPropertyBuilder(this)));
        commands.add(createButton("Close", new AttributeHandler(this)));
        info.add(commands, BorderLayout.SOUTH);
        return info;
    }

    private JButton createButton(String text, java.awt.event.ActionListener listener) {
        JButton button = new JButton(translate(text));
        button.addActionListener(listener);
        return button;
    }

    /** Whether the key is one of the products' own: the same product name as one of them. */
    public boolean matchesProduct(LicenseKey key) {
        if (allVisible) {
            return true;
        }
        for (ProductInfo product : licenses) {
            if (product.getProductName() != null && product.getProductName().equals(key.getProduct())) {
                return true;
            }
        }
        return false;
    }

    public void setAllVisible(boolean visible) {
        allVisible = visible;
        model.reload();
    }

    public void setExpiredVisible(boolean visible) {
        model.setShowExpired(visible);
    }

    public void updateDeleteButton() {
        if (deleteButton != null) {
            deleteButton.setEnabled(getSelectedKey() != null);
        }
    }

    private LicenseKey getSelectedKey() {
        int row = licenseTable.getSelectedRow();
        LicenseRow[] rows = model.getRows();
        return row >= 0 && row < rows.length ? rows[row].getLicense() : null;
    }

    /** Reads the repository and the host's licences again, and lists them. */
    private void reload() {
        LicenseRepositoryManager.getInstance().reloadLocalRepository();
        host.reloadLicenses();
        model.reload();
        SwingUtilities.invokeLater(new ActivationSuccess(this));
    }

    /** Imports the key file chosen into the repository, and tells whether it was taken. */
    public void chooseLicenseFile() {
        ImportKeyDialog dialog = new ImportKeyDialog();
        DialogWindow window = DialogWindow.create(parent, true, 4);
        window.setContent(dialog);
        window.showDialog();
        if (!dialog.isConfirmed()) {
            return;
        }
        File file = dialog.getSelectedFile();
        int result = LicenseRepositoryManager.getInstance().importLicenseFile(file);
        switch (result) {
        case LicenseRepositoryManager.RESULT_SUCCESS:
            Dialogs.showInfo(parent, translate("License key imported."));
            break;
        case LicenseRepositoryManager.RESULT_KEYS_EXIST:
            Dialogs.showInfo(parent, translate("The license key exists already."));
            break;
        case LicenseRepositoryManager.RESULT_PARTIAL_IMPORT:
            Dialogs.showWarning(parent, translate("Some of the license keys were not imported."));
            break;
        case LicenseRepositoryManager.RESULT_NOT_READABLE:
            Dialogs.showError(parent, translate("The license key file cannot be read."));
            break;
        default:
            Dialogs.showError(parent, translate("The file is not a valid license key file."));
            break;
        }
        reload();
    }

    /** Looks for keys again: the repository's folders and the host's licences. */
    public void findLicenseKey() {
        reload();
    }

    /** Deletes the selected key and its files, once confirmed. */
    public void deleteLicenseKey() {
        LicenseKey key = getSelectedKey();
        if (key == null) {
            return;
        }
        if (Dialogs.showConfirm(parent, translate("Are you sure you want to delete the selected license key?"),
                translate("Delete License Key"), 0) != 0) {
            return;
        }
        LicenseRepositoryManager.getInstance().deleteLicense(key);
        reload();
    }

    /** Hands the activation code entered on to the host, and lists the keys again. */
    public void inputActivationCode() {
        String code = ActionVisibility.showDialog(parent);
        if (code != null && code.trim().length() > 0) {
            host.activateKey(code.trim());
            reload();
        }
    }

    public void openRequestKeyPage() {
        new Thread(new ItemPersistence(this, SERVICE_URL)).start();
    }

    public void openCustomerServiceCenter() {
        new Thread(new ItemPersistence(this, SERVICE_URL)).start();
    }

    public void openContactSupport() {
        new Thread(new ItemPersistence(this, SERVICE_URL)).start();
    }

    public void onShow() {
        if (hintArea != null) {
            hintArea.setVisible(true);
            hintArea.revalidate();
        }
    }

    public void onHide() {
        if (hintArea != null) {
            hintArea.setVisible(false);
            hintArea.revalidate();
        }
    }

    /**
     * The first product's licence in the local repository; where there is none, the activation
     * code is asked for and the repository looked at again. Null while no licence is found.
     */
    public LicenseKey findOrActivateLicense(Component owner) {
        LicenseKey key = findLicense(LicenseRepositoryManager.getInstance().getLocalRepository());
        if (key == null && licenses.length > 0) {
            inputActivationCode();
            key = findLicense(LicenseRepositoryManager.getInstance().getLocalRepository());
        }
        if (key != null) {
            host.setLicense(key);
        }
        return key;
    }

    private LicenseKey findLicense(LocalRepository repository) {
        if (repository == null || licenses.length == 0) {
            return null;
        }
        return repository.createLicense(licenses[0].getProductName(), licenses[0].getVersion(), System.currentTimeMillis(), true);
    }

    /** Asks the floating licence servers set for the first product's licence; the host takes one found. */
    public void checkFloatingLicenses(Component owner) {
        LicenseServerRepository servers = LicenseRepositoryManager.getInstance().getServerRepository();
        if (servers == null || licenses.length == 0) {
            return;
        }
        LicenseKey key = servers.createLicense(licenses[0].getProductName(), licenses[0].getVersion(), System.currentTimeMillis(), true);
        if (key != null) {
            host.setLicense(key);
        } else {
            Dialogs.showWarning(owner, translate("No floating license is available."));
        }
    }

    /**
     * Takes the first product's floating licence out of the servers set, to be used away from
     * them; the host takes it. Null where no server gives one.
     */
    public LicenseKey exportFloatingLicense() {
        LicenseServerRepository servers = LicenseRepositoryManager.getInstance().getServerRepository();
        if (servers == null || licenses.length == 0) {
            return null;
        }
        LicenseKey key = servers.createLicense(licenses[0].getProductName(), licenses[0].getVersion(), System.currentTimeMillis(), true);
        if (key != null) {
            key.setExported(true, System.currentTimeMillis());
            host.setLicense(key);
        }
        return key;
    }

    /** Gives the floating licences taken out back to their servers; the licence found after, or null. */
    public LicenseKey returnFloatingLicenses(Component owner) {
        new LicenseActivation(licenses).returnFloatingKeys(owner);
        reload();
        return findLicense(LicenseRepositoryManager.getInstance().getLocalRepository());
    }

    /** Sets the floating licence servers, first to fourth, and keeps them. */
    public void applyServerOptions(ServerInfo[] hosts) {
        LicenseServerRepository servers = LicenseRepositoryManager.getInstance().getServerRepository();
        if (servers == null || hosts == null) {
            return;
        }
        for (int i = 0; i < hosts.length && i < 4; i++) {
            ServerInfo h = hosts[i];
            String protocol = h == null ? null : h.getProtocol();
            String name = h == null ? null : h.getName();
            String port = h == null ? null : h.getPort();
            String code = h == null ? null : h.getAccessCode();
            if (i == 0) {
                servers.setPrimaryServer(protocol, name, port, code);
            } else if (i == 1) {
                servers.setSecondaryServer(protocol, name, port, code);
            } else if (i == 2) {
                servers.setTertiaryServer(protocol, name, port, code);
            } else {
                servers.setQuaternaryServer(protocol, name, port, code);
            }
        }
        LicenseRepositoryManager.getInstance().saveRepositories();
    }

    /** Closes the panel: its window, where it has one of its own. */
    protected void requestClose() {
        close();
    }

    public void close() {
        Window window = parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
        if (window != null) {
            if (standalone) {
                window.dispose();
            } else {
                window.setVisible(false);
            }
        }
    }
}
