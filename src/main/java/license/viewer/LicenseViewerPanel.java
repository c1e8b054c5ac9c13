/*
 * Builds a Swing panel where a user picks a license key file, sees its keys in a table, imports
 * the file into the license repository and starts the installed product that the selected key
 * belongs to. The constructor lays out the fields, buttons and table, and attaches listener
 * objects that are each built with this panel. Loading a file fills the table's model and enables
 * the Import button. Importing disables that button again, so its enabled state marks a file that
 * was loaded but not yet imported, and startApplication checks it before launching. Launching maps
 * the selected key's product name to a launcher and a product id, then either runs that launcher
 * or offers to run the suite installer.
 */
package license.viewer;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

import app.i18n.LanguageManager;
import app.util.Logger;
import app.util.PlatformInfo;
import app.format.panel.ButtonBar;
import app.filechooser.FileChooserDialog;
import app.dialog.Dialogs;
import app.license3.LicenseRepositoryManager;
import app.license4.LicenseKey;
import app.license4.LicenseLoader;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import v.table.LicenseChecker;
import v.table.LicenseRow;
import v.table.LicenseTableModel;

/**
 * Keeps the Swing components it builds so the action methods can read the file path and the table
 * selection and can toggle the Import and Start buttons. The owner is refreshed after each import
 * of an existing file.
 */
public class LicenseViewerPanel {
    final JTextField productNameField;
    final JTextField versionField;
    final JTextField expiryDateField;
    final JTextField emailField;
    private final JTextField fileField;
    /**
     * Enabled only between a load that found keys, or a declined import prompt, and the next
     * import attempt; startApplication treats an enabled button as "loaded but not imported".
     */
    private final JButton importButton;
    final JButton startButton;
    final JTable licenseTable;
    /**
     * Declared as LicenseTableModel, but the constructor always stores a LicenseStatusModel, so
     * the casts of licenseTable.getModel() in the load methods hold.
     */
    final LicenseTableModel tableModel;
    private final Component panel;
    private final LicenseViewerPanel2 owner;

    /**
     * Creates every component, sets both layouts, disables the read-only fields and the Import and
     * Start buttons, attaches the listeners, and only then refreshes the model.
     */
    public LicenseViewerPanel(LicenseViewerPanel2 owner) {
        this.owner = owner;

        LicenseStatusModel tableModel = new LicenseStatusModel();
        // Expired keys start visible, which matches the "Show Expired" box that is ticked a few
        // lines below.
        tableModel.setShowExpired(true);

        final JTable licenseTable = new JTable(tableModel);
        licenseTable.getTableHeader().setReorderingAllowed(false);
        licenseTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Columns 1, 4 and 5 start at the width of the given header text instead of the column's
        // own name; see sizeColumn.
        this.sizeColumn(licenseTable, 1, "Version");
        this.sizeColumn(licenseTable, 4, "Expiry Date");
        this.sizeColumn(licenseTable, 5, "Upgrade Key");

        for (int i = 0; i < tableModel.getColumnCount(); ++i) {
            // The same renderer class is installed on every column, one new instance per column.
            licenseTable.getColumnModel().getColumn(i).setCellRenderer(new UpgradeKeyLabelProvider());
        }

        final JScrollPane jScrollPane = new JScrollPane(licenseTable);
        // A FlowLayout alignment of 2 is FlowLayout.RIGHT, so the check box sits at the right
        // edge.
        final JPanel panel_Filter = new JPanel(new FlowLayout(2));
        final JCheckBox checkBox1 = new JCheckBox("Show Expired");
        // The listener is added before setSelected(true), so the change from the box's default
        // unticked state fires it once during construction.
        checkBox1.addItemListener(new ShowExpiredListener(licenseTable, tableModel));
        checkBox1.setSelected(true);
        panel_Filter.add(checkBox1);

        final JLabel label_ProductName = new JLabel("Product Name:");
        final JLabel label_Version = new JLabel("Version:");
        final JLabel label_ExpiryDate = new JLabel("Expiry Date:");
        final JLabel label_Email = new JLabel("E-mail:");

        final JTextField productNameField = new JTextField();
        final JTextField versionField = new JTextField();
        final JTextField expiryDateField = new JTextField();
        final JTextField emailField = new JTextField();

        final JLabel label_File = new JLabel("File:");
        final JTextField fileField = new JTextField();
        final JButton button_File = new JButton("...");
        final JButton button_ViewFile = new JButton("View");
        final JPanel panel_License = new JPanel();
        panel_License.setBorder(BorderFactory.createTitledBorder("License Key File"));
        GridBagLayout gridBagLayout_File = new GridBagLayout();
        GridBagConstraints gridBagConstraints_File = new GridBagConstraints();
        panel_License.setLayout(gridBagLayout_File);

        // In the file panel every part stays on one row; only fileField gets weightx 1, so it
        // takes all extra width while the label and the two buttons keep their preferred size.
        gridBagConstraints_File.fill = GridBagConstraints.HORIZONTAL;
        gridBagLayout_File.setConstraints(label_File, gridBagConstraints_File);
        gridBagLayout_File.setConstraints(button_File, gridBagConstraints_File);
        gridBagLayout_File.setConstraints(button_ViewFile, gridBagConstraints_File);
        gridBagConstraints_File.weightx = 1.0d;
        gridBagLayout_File.setConstraints(fileField, gridBagConstraints_File);
        panel_License.add(label_File);
        panel_License.add(fileField);
        panel_License.add(button_File);
        panel_License.add(button_ViewFile);

        button_File.setToolTipText("Select License File...");

        label_File.setLabelFor(fileField);
        label_File.setDisplayedMnemonic('f');

        button_ViewFile.setMnemonic('v');

        final JButton importButton = new JButton("Import");
        importButton.setMnemonic('i');
        final JButton startButton = new JButton("Start Application");
        startButton.setMnemonic('s');
        final JButton button_Close = new JButton("Close");
        button_Close.setMnemonic('c');

        // Buttons panel
        final JPanel panel_Buttons = new JPanel(new FlowLayout(2));
        panel_Buttons.add(importButton);
        panel_Buttons.add(startButton);
        panel_Buttons.add(button_Close);
        final ButtonBar buttonBar = new ButtonBar();
        buttonBar.addButton(importButton);
        buttonBar.addButton(startButton);
        buttonBar.addButton(button_Close);
        buttonBar.setButtonWidth(75);

        // Layout 'Main Dialog'
        GridBagLayout gridBagLayout_Dialog = new GridBagLayout();
        GridBagConstraints gbc_Main = new GridBagConstraints();
        // Anchor 17 is GridBagConstraints.WEST and fill 2 is HORIZONTAL, so labels sit at the left
        // and grow only sideways; each row keeps a 2-pixel bottom gap.
        gbc_Main.anchor = 17;
        gbc_Main.fill = 2;
        gbc_Main.insets.bottom = 2;

        // 'Main Dialog'
        gridBagLayout_Dialog.setConstraints(label_ProductName, gbc_Main);
        gridBagLayout_Dialog.setConstraints(label_Version, gbc_Main);
        gridBagLayout_Dialog.setConstraints(label_ExpiryDate, gbc_Main);
        gridBagLayout_Dialog.setConstraints(label_Email, gbc_Main);
        gridBagLayout_Dialog.setConstraints(label_File, gbc_Main);
        gbc_Main.weightx = 1.0d;
        gridBagLayout_Dialog.setConstraints(fileField, gbc_Main);
        // A gridwidth of 0 is REMAINDER, so each component set from here on ends its row: the file
        // panel, the filter panel and each text field follow their label on the same row.
        gbc_Main.gridwidth = 0;
        gridBagLayout_Dialog.setConstraints(panel_Filter, gbc_Main);
        gridBagLayout_Dialog.setConstraints(productNameField, gbc_Main);
        gridBagLayout_Dialog.setConstraints(versionField, gbc_Main);
        gridBagLayout_Dialog.setConstraints(expiryDateField, gbc_Main);
        gridBagLayout_Dialog.setConstraints(emailField, gbc_Main);
        gridBagLayout_Dialog.setConstraints(panel_License, gbc_Main);
        gbc_Main.weightx = 0.0d;
        gbc_Main.fill = 0;
        gridBagLayout_Dialog.setConstraints(button_File, gbc_Main);
        gbc_Main.gridwidth = 1;
        // Fill 1 is BOTH; the buttons panel takes full width but keeps weighty 0, while the scroll
        // pane set after weighty becomes 1 gets all spare height.
        gbc_Main.fill = 1;
        gbc_Main.gridwidth = 0;
        gbc_Main.weightx = 1.0d;
        gridBagLayout_Dialog.setConstraints(panel_Buttons, gbc_Main);
        gbc_Main.weighty = 1.0d;
        gridBagLayout_Dialog.setConstraints(jScrollPane, gbc_Main);

        // Add order fixes the rows: file panel, filter, table, the four label and field pairs,
        // then the buttons.
        final JPanel panel_Dialog = new JPanel(gridBagLayout_Dialog);
        panel_Dialog.add(panel_License);
        panel_Dialog.add(panel_Filter);
        panel_Dialog.add(jScrollPane);
        panel_Dialog.add(label_ProductName);
        panel_Dialog.add(productNameField);
        panel_Dialog.add(label_Version);
        panel_Dialog.add(versionField);
        panel_Dialog.add(label_ExpiryDate);
        panel_Dialog.add(expiryDateField);
        panel_Dialog.add(label_Email);
        panel_Dialog.add(emailField);
        panel_Dialog.add(panel_Buttons);
        this.licenseTable = licenseTable;
        this.tableModel = tableModel;
        this.productNameField = productNameField;
        this.versionField = versionField;
        this.expiryDateField = expiryDateField;
        this.emailField = emailField;
        this.fileField = fileField;
        this.importButton = importButton;
        this.startButton = startButton;
        this.panel = panel_Dialog;
        panel_Dialog.setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));
        productNameField.setEditable(false);
        versionField.setEditable(false);
        expiryDateField.setEditable(false);
        emailField.setEditable(false);
        importButton.setEnabled(false);
        // Start stays disabled until something else enables it; nothing in this class does.
        startButton.setEnabled(false);

        // Set listeners
        fileField.getInputMap().put(KeyStroke.getKeyStroke(10, 0), "Enter");
        fileField.getActionMap().put("Enter", new EnterKeyAction(this));
        button_File.addActionListener(new BrowseAction(this));
        button_ViewFile.addActionListener(new ViewAction(this));
        importButton.addActionListener(new ImportAction(this));
        startButton.addActionListener(new StartAction(this));
        button_Close.addActionListener(new CloseAction(this));
        licenseTable.getSelectionModel().addListSelectionListener(new SelectionListener(this));

        // Called last, after all listeners are attached, so any events it fires reach them.
        tableModel.refresh();
    }

    public final Component getPanel() {
        return panel;
    }

    public final JComponent getTable() {
        return licenseTable;
    }

    /**
     * Shows the keys of a given file, puts its absolute path into the path field and asks whether
     * to import it. The table is replaced only when the loader returns at least one key, but the
     * path field is set in every case.
     */
    public void loadLicenseFile(File file) {
        LicenseKey[] arrLicenseInfo = LicenseLoader.loadLicenses(file);
        if (arrLicenseInfo != null && arrLicenseInfo.length > 0) {
            ((LicenseStatusModel) licenseTable.getModel()).setLicenses(arrLicenseInfo);
            licenseTable.repaint();
            licenseTable.updateUI();
            licenseTable.getSelectionModel().setSelectionInterval(0, 0);
        }
        // This must come before the prompt, because importLicenseFile reads the path back from
        // this field rather than using the file argument.
        fileField.setText(file.getAbsolutePath());
        if (Dialogs.confirm(panel,
                       "Do you want to import the license file?", "Import License Key", JOptionPane.YES_NO_OPTION)
             == JOptionPane.YES_OPTION) {
            importLicenseFile();

        } else {
            // On "No" the Import button stays available, which also makes startApplication warn
            // before launching.
            importButton.setEnabled(true);
        }
    }

    /**
     * Imports the file named in the path field and reports the result, then refreshes the owner.
     * An empty path or a file that no longer exists only shows an error.
     */
    final void importLicenseFile() {
        String fileName = fileField.getText();

        if (fileName == null || fileName.length() <= 0 || !(new File(fileName)).exists())
            Dialogs.showMessage(panel, "File not found \"" + fileName + "\"",
                          "File Not Found", JOptionPane.ERROR_MESSAGE);
        else {
            this.showImportResult(new File(fileName));
            owner.refresh();
        }

        // Disabled on both branches, so a failed lookup also clears the "loaded but not imported"
        // state.
        importButton.setEnabled(false);
    }

    /**
     * Launches the product of the selected key. First it gives the user a chance to cancel if the
     * loaded file may not be imported. Then it derives a product id and launcher from the product
     * name, checks the install record, and either runs the launcher or offers to install the
     * product.
     */
    final void startApplication() {
        // Warning: License file not imported
        if (importButton.isEnabled()
                && Dialogs.confirm(panel,
                               "The license key may not be imported. Are you sure want to start the application?",
                               "Start Application",
                               JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE)
                     != JOptionPane.YES_OPTION) {
            return;
        }

        // Initialize
        LicenseTableModel model = tableModel;
        int row = licenseTable.getSelectedRow();
        // With no selection the method returns silently; the upper bound guards a selection that
        // is older than a model reload.
        if (row < 0 || row >= model.getRowCount()) return;

        LicenseRow licenseRow = model.getRows()[row];
        // The installation root is resolved against the process working directory, one level up.
        File installHome = new File("..");
        String productId = null;
        String launcherName = null;
        String launcherDir = "launcher";
        String extension;
        String windowlessExtension;

        // Set platform specific extension
        if (PlatformInfo.isWindows()) {
            extension = windowlessExtension = ".exe";

        } else if (PlatformInfo.isLinux()) {
            windowlessExtension = "";
            extension = "";

        } else {
            extension = ".app" + File.separator
                        + "Contents" + File.separator
                        + "MacOS" + File.separator
                        + "JavaApplicationStub";
            windowlessExtension = ".app";
        }

        String productName = licenseRow.getLicense().getProduct();

        // Known name prefixes pick a product group and, within some groups, the name ending picks
        // the variant. A null name or an unmatched prefix leaves productId null, which gives the
        // "Unknown product" message below.
        if (productName != null) {
            if (productName.startsWith("Visual Paradigm for UML")) {
                launcherName = "run_jaltator";
                productId = "jaltator";

            } else if (productName.startsWith("Smart Development Environment")) {
                // This group has no fallback: an ending that matches none of the listed names
                // leaves both values null.
                if (productName.endsWith("Eclipse")) {
                    launcherName = "run_sdeec";
                    productId = "sdeec";
                } else if (productName.endsWith("Visual Studio")) {
                    launcherName = "run_sdevs";
                    productId = "sdevs";
                } else if (productName.endsWith("NetBeans")) {
                    launcherName = "run_sdenb";
                    productId = "sdenb";
                } else if (productName.endsWith("IntelliJ")) {
                    launcherName = "run_sdeij";
                    productId = "sdeij";
                } else if (productName.endsWith("JBuilder")) {
                    launcherName = "run_sdejb";
                    productId = "sdejb";
                } else if (productName.endsWith("JDeveloper")) {
                    launcherName = "run_sdejd";
                    productId = "sdejd";
                } else if (productName.endsWith("WebLogic Workshop")) {
                    launcherName = "run_sdeww";
                    productId = "sdeww";
                }

            } else if (productName.startsWith("DB Visual Architect")) {
                if (productName.endsWith("Eclipse")) {
                    launcherName = "run_dbvaec";
                    productId = "dbvaec";
                } else if (productName.endsWith("Visual Studio")) {
                    launcherName = "run_dbvavs";
                    productId = "dbvavs";
                } else if (productName.endsWith("NetBeans")) {
                    launcherName = "run_dbvanb";
                    productId = "dbvanb";
                } else if (productName.endsWith("IntelliJ")) {
                    launcherName = "run_dbvaij";
                    productId = "dbvaij";
                } else if (productName.endsWith("JBuilder")) {
                    launcherName = "run_dbvajb";
                    productId = "dbvajb";
                } else if (productName.endsWith("JDeveloper")) {
                    launcherName = "run_dbvajd";
                    productId = "dbvajd";
                } else if (productName.endsWith("WebLogic Workshop")) {
                    launcherName = "run_dbvaww";
                    productId = "dbvaww";
                } else {
                    // Unlike the group above, any other ending falls back to the plain id of this
                    // group.
                    launcherName = "run_dbva";
                    productId = "dbva";
                }

            } else if (productName.startsWith("BP Visual Architect")) {
                // The id is fixed, but the launcher name is found on disk, so it may stay null and
                // the product then starts nothing even when installed.
                productId = "bpva";

                // Find in launcher
                File launcher = new File(installHome, "launcher");
                if (launcher.exists()) {
                    String[] fileName = launcher.list();
                    int len = fileName == null? 0 : fileName.length;
                    // The loop condition stops at the first match in the order that list()
                    // returns; a null listing counts as empty.
                    for (int i = 0; launcherName == null && i < len; ++i) {
                        if (fileName[i].startsWith("run_bpva")) {
                            launcherName = "run_bpva";
                        }
                    }
                }

                // Find in bin
                if (launcherName == null) {
                    launcher = new File(installHome, "bin");
                    if (launcher.exists()) {
                        String[] fileName = launcher.list();
                        int len = fileName == null? 0 : fileName.length;
                        for (int i = 0; launcherName == null && i < len; ++i) {
                            // Strips the platform suffix so it can be added back as extension
                            // later. For example, on Windows a file "Business X.exe" gives
                            // launcher "Business X" in bin. On Linux the suffix is empty, so
                            // endsWith always matches and the first file starting with "Business"
                            // is taken.
                            if (fileName[i].startsWith("Business") && fileName[i].endsWith(windowlessExtension)) {
                                launcherName = fileName[i].substring(0, fileName[i].length() - windowlessExtension.length());
                                launcherDir = "bin";
                            }
                        }
                    }
                }

            } else if (productName.startsWith("Agilian")) {
                productId = "ag";
                launcherName = "run_ag";
            }
        }

        // A known product that is installed but has no launcher name falls through without any
        // message.
        if (productId != null) {
            // Product installed?
            if (isProductInstalled(installHome, productId)) {
                if (launcherName != null) {
                    // launcherDir is "launcher" unless the bin search above changed it.
                    File launcher = new File(installHome, launcherDir);
                    File launcherFile = new File(launcher, launcherName + extension);
                    // Start the product
                    CompileTask task = Compiler.getInstance().createTask();
                    task.setCommand(new String[] {launcherFile.getAbsolutePath()});
                    task.setWorkingDirectory(launcher.getAbsolutePath());
                    task.setRedirectOutput(false);
                    task.start(false);
                }

            // Not Installed
            } else {
                if (Dialogs.confirm(panel,
                               "\"" + productName + "\" is not installed. Do you want to install it now?",
                               "License Viewer", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE)
                    == JOptionPane.YES_OPTION) {
                    String suiteName = "VP Suite";
                    // Off Windows the suite executable name uses underscores in place of spaces;
                    // the platform extension rule above applies to it too.
                    if (!PlatformInfo.isWindows()) {
                        suiteName = suiteName.replace(" ", "_");
                    }
                    File suiteFile = new File(installHome,
                                            "bin" + File.separator
                                            + suiteName + extension);
                    if (suiteFile.exists()) {
                        CompileTask task = Compiler.getInstance().createTask();
                        // The suite is given "selectedProducts" and the product id as arguments
                        // and runs from the installation root.
                        task.setCommand(new String[] {suiteFile.getAbsolutePath(), "selectedProducts", productId});
                        task.setWorkingDirectory(installHome.getAbsolutePath());
                        task.setRedirectOutput(false);
                        task.start(false);

                    } else {
                        Logger.log(suiteFile);
                        Dialogs.showMessage(panel, "VP Suite not found \""
                                                  + suiteFile + "\"", "License Viewer", JOptionPane.ERROR_MESSAGE);
                    }
                }
            }

        // Unknown Product
        } else {
            Dialogs.showMessage(panel, "Unknown product \""
                                      + productName + "\"", "License Viewer", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Reads resources/.product_installation.xml under the installation root and returns true if
     * any "product" child has an id attribute equal to productId. A missing file, no product
     * children, or any parse exception (which is logged) all give false.
     */
    private boolean isProductInstalled(File installDir, String productId) {
        File file = new File(installDir, "resources" + File.separator + ".product_installation.xml");
        if (file.exists()) {
            try {
                XmlElement root = (new XmlDocument2()).parse(file).getRoot();
                Iterator productElements = root.getChildren("product");
                if (productElements != null) {
                    while (productElements.hasNext()) {
                        XmlElement productElem = (XmlElement) productElements.next();
                        String _productId = productElem.getAttribute("id", (String) null);
                        // Calling equals on productId handles a missing attribute, which comes
                        // back as null, without a null check.
                        if (productId.equals(_productId)) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return false;
    }

    final void exit() {
        // Ends the whole JVM, not just this panel.
        System.exit(0);
    }

    /** Loads the key file of the path field, or the one chosen in a file chooser when pop is set. */
    final void loadKey(boolean popFileChooser) {
        // Both load paths lead through selectLicenseFile, which also reports missing or empty
        // files.
        selectLicenseFile(popFileChooser);
    }

    /**
     * Picks the file either through the chooser or from the path field, loads its keys into the
     * table and enables Import. A cancelled chooser returns quietly; a missing file or a file with
     * no keys shows an error dialog.
     */
    private void selectLicenseFile(boolean popFileChooser) {
        File file = null;

        if (popFileChooser) {
            FileChooserDialog fileChooser = new FileChooserDialog();
            fileChooser.setChooserListener(new ChooserListener(this));
            // The path field seeds the chooser only when it has no chosen file yet.
            if (fileChooser.getChosenFile() == null) {
                String path = fileField.getText();
                if (path != null && path.length() > 0) {
                    fileChooser.setInitialFile(new File(path));
                }
            }
            // The field is updated only on approval with a file, so a cancel leaves the old path
            // and the null file ends the method below.
            if (fileChooser.open(panel) == JFileChooser.APPROVE_OPTION
                    && fileChooser.getChosenFile() != null) {
                file = fileChooser.getChosenFile();
                fileField.setText(file.getAbsolutePath());
            }
        } else {
            file = new File(fileField.getText());
        }
        if (file == null) return;

        if (file.exists()) {
            LicenseKey[] arrLicenseInfo = LicenseLoader.loadLicenses(file);
            // A null result from the loader counts as zero keys.
            int licenseSize = arrLicenseInfo == null? 0 : arrLicenseInfo.length;
            if (licenseSize > 0) {
                ((LicenseStatusModel) licenseTable.getModel()).setLicenses(arrLicenseInfo);
                licenseTable.repaint();
                licenseTable.updateUI();
                // Clearing first means that selecting row 0 always counts as a change for
                // selection listeners, even when row 0 was already selected before the reload.
                licenseTable.clearSelection();
                licenseTable.getSelectionModel().setSelectionInterval(0, 0);

                fileField.setText(file.getAbsolutePath());
                importButton.setEnabled(true);

            } else {
                // When no keys were read, the error text differs depending on whether the loader
                // sees the file as a zip license.
                if (!LicenseLoader.isZipLicense(file)) {
                    Dialogs.showMessage(panel, LicenseChecker.decodeString(new int[] { 89, 109, 110, 120, 37, 110, 120, 37, 115, 116, 121, 37, 102, 37, 123, 102, 113, 110, 105, 37, 91, 110, 120, 122, 102, 113, 37, 85, 102, 119, 102, 105, 110, 108, 114, 37, 113, 110, 104, 106, 115, 120, 106, 37, 112, 106, 126, 37, 107, 110, 113, 106, 51 }), LicenseChecker.decodeString(new int[] { 81, 110, 104, 106, 115, 120, 106, 37, 80, 106, 126, 37, 78, 114, 117, 116, 119, 121, 37, 110, 120, 37, 115, 116, 121, 37, 120, 122, 104, 104, 106, 120, 120, 107, 122, 113, 51 }),
                                           JOptionPane.ERROR_MESSAGE);
                } else {
                    Dialogs.showMessage(panel, LicenseChecker.decodeString(new int[] { 89, 109, 110, 120, 37, 110, 120, 37, 102, 37, 113, 110, 104, 106, 115, 120, 106, 37, 112, 106, 126, 37, 107, 116, 119, 37, 121, 109, 106, 37, 89, 106, 102, 114, 124, 116, 119, 112, 37, 88, 106, 119, 123, 106, 119, 51, 37, 85, 113, 106, 102, 120, 106, 37, 110, 114, 117, 116, 119, 121, 37, 110, 121, 37, 110, 115, 37, 89, 106, 102, 114, 124, 116, 119, 112, 37, 88, 106, 119, 123, 106, 119, 51 }), LicenseChecker.decodeString(new int[] { 81, 110, 104, 106, 115, 120, 106, 37, 80, 106, 126, 37, 78, 114, 117, 116, 119, 121, 37, 110, 120, 37, 115, 116, 121, 37, 120, 122, 104, 104, 106, 120, 120, 107, 122, 113, 51 }),
                                           JOptionPane.ERROR_MESSAGE);
                }
            }
        } else {
            Dialogs.showMessage(panel, "File not found \"" + file + "\"",
                          "File Not Found", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Sizes a column from its header text. The width is the text width in the header renderer's
     * font plus the renderer's left and right insets; the insets default to (0, 0, 0, 5) when the
     * renderer is not a JComponent. For example, text 48 pixels wide with insets of 2 and 2 gives
     * 52.
     */
    private void sizeColumn(JTable table, int column, String txt) {
        // The header renderer is asked for row 0 with a null value only to obtain its font and
        // insets.
        Component cmp = table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, null, false, false, 0, column);
        Insets insets = null;
        if (cmp instanceof JComponent)
            insets = ((JComponent) cmp).getInsets();
        if (insets == null)
            insets = new Insets(0, 0, 0, 5);

        TableColumn tableColumn = table.getColumnModel().getColumn(column);
        // With null text the column's own name is measured.
        if (txt == null) {
            txt = table.getColumnName(column);
        }
        int width = cmp.getFontMetrics(cmp.getFont()).stringWidth(txt) + insets.left + insets.right;
        tableColumn.setWidth(width);
        tableColumn.setPreferredWidth(width);
        tableColumn.setMaxWidth(width);
        // The maximum set last is the one kept, so the column starts at the measured width but can
        // be widened up to 1000 pixels.
        tableColumn.setMaxWidth(1000);
    }

    /**
     * Imports through the repository manager and then shows one dialog chosen by the returned
     * code. Code 0 gives an information message. Codes 1 to 5 each give an error made of a
     * headline and a detail line joined by a decoded separator. Any other code shows nothing.
     */
    private void showImportResult(File file) {
        int importResult = LicenseRepositoryManager.getInstance().importLicenseFile(file);

        Component parent = panel;
        // This check comes after the import, so the file is imported even when no dialog can be
        // shown.
        if (parent == null) return;
        // Every text here is decoded by LicenseChecker and then passed through the language
        // manager, except the separator, which is used untranslated.
        String title = LanguageManager.getInstance().translate(LicenseChecker.decodeString(new int[] { 78, 114, 117, 116, 119, 121, 110, 115, 108, 37, 81, 110, 104, 106, 115, 120, 106 }));

        if (importResult == 0) {
            Dialogs.showMessage(parent,
                        LanguageManager.getInstance().translate(LicenseChecker.decodeString(new int[] { 81, 110, 104, 106, 115, 120, 106, 37, 80, 106, 126, 37, 78, 114, 117, 116, 119, 121, 106, 105, 37, 88, 122, 104, 104, 106, 120, 120, 107, 122, 113, 113, 126, 51 })),
                        title, JOptionPane.INFORMATION_MESSAGE);

        } else if (importResult == 1) {
            Dialogs.showMessage(parent,
                        LanguageManager.getInstance().translate(LicenseChecker.decodeString(new int[] { 81, 110, 104, 106, 115, 120, 106, 37, 80, 106, 126, 37, 78, 114, 117, 116, 119, 121, 37, 110, 120, 37, 115, 116, 121, 37, 120, 122, 104, 104, 106, 120, 120, 107, 122, 113, 51 }))
                          + LicenseChecker.decodeString(new int[] { 15 })
                          + LanguageManager.getInstance().translate(LicenseChecker.decodeString(new int[] { 89, 109, 110, 120, 37, 110, 120, 37, 115, 116, 121, 37, 102, 37, 123, 102, 113, 110, 105, 37, 91, 110, 120, 122, 102, 113, 37, 85, 102, 119, 102, 105, 110, 108, 114, 37, 113, 110, 104, 106, 115, 120, 106, 37, 112, 106, 126, 37, 107, 110, 113, 106, 51 })),
                        title, JOptionPane.ERROR_MESSAGE);

        } else if (importResult == 2) {
            Dialogs.showMessage(parent,
                        LanguageManager.getInstance().translate(LicenseChecker.decodeString(new int[] { 78, 114, 117, 116, 119, 121, 37, 113, 110, 104, 106, 115, 120, 106, 37, 107, 110, 113, 106, 37, 105, 110, 105, 37, 115, 116, 121, 37, 120, 122, 104, 104, 106, 106, 105, 51 }))
                          + LicenseChecker.decodeString(new int[] { 15 })
                          + LanguageManager.getInstance().translate(LicenseChecker.decodeString(new int[] { 89, 109, 106, 37, 120, 102, 114, 106, 37, 113, 110, 104, 106, 115, 120, 106, 37, 112, 106, 126, 37, 45, 120, 102, 114, 106, 37, 120, 106, 119, 110, 102, 113, 37, 115, 122, 114, 103, 106, 119, 46, 37, 102, 113, 119, 106, 102, 105, 126, 37, 106, 125, 110, 120, 121, 120, 37, 110, 115, 37, 121, 109, 106, 37, 119, 106, 117, 116, 120, 110, 121, 116, 119, 126, 51 })),
                        title, JOptionPane.ERROR_MESSAGE);

        } else if (importResult == 3) {
            Dialogs.showMessage(parent,
                        LanguageManager.getInstance().translate(LicenseChecker.decodeString(new int[] { 94, 116, 122, 37, 109, 102, 123, 106, 37, 110, 114, 117, 116, 119, 121, 106, 105, 37, 102, 115, 37, 122, 117, 108, 119, 102, 105, 106, 37, 113, 110, 104, 106, 115, 120, 106, 37, 112, 106, 126, 37, 124, 110, 121, 109, 116, 122, 121, 37, 110, 114, 117, 116, 119, 121, 110, 115, 108, 37, 121, 109, 106, 37, 116, 119, 110, 108, 110, 115, 102, 113, 37, 113, 110, 104, 106, 115, 120, 106, 37, 112, 106, 126, 51 }))
                          + LicenseChecker.decodeString(new int[] { 15 })
                          + LanguageManager.getInstance().translate(LicenseChecker.decodeString(new int[] { 78, 115, 37, 116, 119, 105, 106, 119, 37, 121, 116, 37, 117, 106, 119, 107, 116, 119, 114, 37, 121, 109, 106, 37, 122, 117, 108, 119, 102, 105, 106, 49, 37, 117, 113, 106, 102, 120, 106, 37, 102, 113, 120, 116, 37, 110, 114, 117, 116, 119, 121, 37, 121, 109, 106, 37, 116, 119, 110, 108, 110, 115, 102, 113, 37, 113, 110, 104, 106, 115, 120, 106, 37, 112, 106, 126, 51 })),
                        title, JOptionPane.ERROR_MESSAGE);

        } else if (importResult == 4) {
            Dialogs.showMessage(parent,
                        LanguageManager.getInstance().translate(LicenseChecker.decodeString(new int[] { 81, 110, 104, 106, 115, 120, 106, 37, 80, 106, 126, 37, 78, 114, 117, 116, 119, 121, 37, 110, 120, 37, 115, 116, 121, 37, 120, 122, 104, 104, 106, 120, 120, 107, 122, 113, 51 }))
                          + LicenseChecker.decodeString(new int[] { 15 })
                          + LanguageManager.getInstance().translate(LicenseChecker.decodeString(new int[] { 89, 109, 110, 120, 37, 110, 120, 37, 102, 37, 113, 110, 104, 106, 115, 120, 106, 37, 112, 106, 126, 37, 107, 116, 119, 37, 121, 109, 106, 37, 89, 106, 102, 114, 124, 116, 119, 112, 37, 88, 106, 119, 123, 106, 119, 51, 37, 85, 113, 106, 102, 120, 106, 37, 110, 114, 117, 116, 119, 121, 37, 110, 121, 37, 110, 115, 37, 89, 106, 102, 114, 124, 116, 119, 112, 37, 88, 106, 119, 123, 106, 119, 51 })),
                        title, JOptionPane.ERROR_MESSAGE);

        } else if (importResult == 5) {
            Dialogs.showMessage(parent,
                        LanguageManager.getInstance().translate(LicenseChecker.decodeString(new int[] { 81, 110, 104, 106, 115, 120, 106, 37, 80, 106, 126, 37, 78, 114, 117, 116, 119, 121, 37, 110, 120, 37, 115, 116, 121, 37, 120, 122, 104, 104, 106, 120, 120, 107, 122, 113, 51 }))
                          + LicenseChecker.decodeString(new int[] { 15 })
                          + LanguageManager.getInstance().translate(LicenseChecker.decodeString(new int[] { 83, 116, 37, 117, 106, 119, 114, 110, 120, 120, 110, 116, 115, 37, 121, 116, 37, 119, 106, 102, 105, 37, 121, 109, 106, 37, 113, 110, 104, 106, 115, 120, 106, 37, 107, 110, 113, 106, 51 })),
                        title, JOptionPane.ERROR_MESSAGE);
        }
    }

}
