/*
 * Dialog listing the state of a floating license server: its address, its access code and a
 * read-only table with one row per license it reports. buildContent, run from the constructor,
 * lays out the labels, the table and a Close button in a GridBagLayout. showLicenseInfo is the
 * entry point that puts a new instance into a DialogWindow.
 */
package app.license.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import app.i18n.LanguageManager;
import app.license.LicenseInfo;
import app.license.LicenseRequest;
import app.license.ProductInfo;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import license.ui.LicenseNameFormatter;
import app.util.UiScale;

public class LicenseInfoDialog extends BaseDialog2 {

    /**
     * Source of the address fields and the license list; only buildContent reads it.
     */
    private final LicenseRequest server;
    /**
     * Shown as given, or as "N/A" when null or blank.
     */
    private final String accessCode;
    private DefaultTableModel tableModel;

    public LicenseInfoDialog(LicenseRequest server, String accessCode) {
        this.server = server;
        this.accessCode = accessCode;

        // Content is built once here, and nothing in the dialog rebuilds it later.
        buildContent();
    }

    /**
     * Packs one row in the table's column order: status, user, since, product, version. The same
     * helper builds the header.
     */
    private String[] buildRow(String status,
                              String user,
                              String since,
                              String productName,
                              String version) {
        return new String [] {status, user, since, productName, version};
    }

    protected void buildContent() {
        setBorder(null);
        setTitle(LicenseNameFormatter.decorateName("License Manager"));
        setLayout(new GridBagLayout());

        LanguageManager lm = LanguageManager.getInstance();

        // The protocol text is joined straight to the host; only the port gets a ":" separator.
        StringBuffer sb = new StringBuffer(server.getProtocol()).
            append(server.getHost()).
            append(":").
            append(server.getPort());

        int y = 0;

        // Gridwidth 0 is REMAINDER, so the heading ends its row and spans every column.
        add(SwingUtil.applyFontSize(new JLabel(lm.translate("Floating License Server Information")), 20),
            new GridBagConstraints(0, y++, 0, 1, 1, 0, GridBagConstraints.WEST,
                                   GridBagConstraints.NONE,
                                   UiScale.getInstance().scale(new Insets(20, 20, 0, 20)), 0, 0));

        add(new JLabel(lm.translate("Host:")),
            new GridBagConstraints(0, y, 1, 1, 0, 0, GridBagConstraints.WEST,
                                   GridBagConstraints.NONE,
                                   UiScale.getInstance().scale(new Insets(20, 20, 0, 20)), 0, 0));

        // Values sit in column 1 with weightx 1, so they take the extra width beside the fixed
        // labels.
        add(new JLabel(sb.toString()),
            new GridBagConstraints(1, y++, 1, 1, 1, 0, GridBagConstraints.WEST,
                                   GridBagConstraints.NONE,
                                   UiScale.getInstance().scale(new Insets(20, 16, 0, 20)), 0, 0));

        add(new JLabel(lm.translate("Access Code:")),
            new GridBagConstraints(0, y, 1, 1, 0, 0, GridBagConstraints.WEST,
                                   GridBagConstraints.NONE,
                                   UiScale.getInstance().scale(new Insets(10, 20, 0, 20)), 0, 0));

        // Blank or whitespace-only codes show "N/A" rather than an empty label.
        add(new JLabel(accessCode == null || accessCode.trim().length() == 0 ? "N/A" :
                       accessCode),
            new GridBagConstraints(1, y++, 1, 1, 1, 0, GridBagConstraints.WEST,
                                   GridBagConstraints.NONE,
                                   UiScale.getInstance().scale(new Insets(10, 16, 0, 20)), 0, 0));

        add(new JLabel(lm.translate("Licenses:")),
            new GridBagConstraints(0, y++, 0, 1, 0, 0, GridBagConstraints.WEST,
                                   GridBagConstraints.NONE,
                                   UiScale.getInstance().scale(new Insets(16, 20, 0, 20)), 0, 0));

        // Header texts are translated, the table starts with zero rows, and LicenseTableModel
        // makes every cell read-only.
        tableModel = new LicenseTableModel(this,
                                           buildRow(lm.translate("Status"),
                                                    lm.translate("Used by"),
                                                    lm.translate("Since"),
                                                    lm.translate("Product"),
                                                    lm.translate("Version")), 0);

        // Times show as month abbreviation, day, year and 24-hour time.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy, HH:mm");

        for (LicenseInfo license : server.getLicenses()) {
            String edition[] = new String[1];
            String name[] = new String[1];

            // parseProductName fills the one-element arrays as output parameters; only name[0] is
            // used below.
            ProductInfo.parseProductName(license.getProductName(), edition, name);

            // The four known edition names map to short suffixes, so "Enterprise Edition" adds "
            // Enterprise". Any other name is appended as is, and a null one adds " null".
            String productName = "Acme Studio";

            if ("Enterprise Edition".equals(name[0])) {
                productName += " Enterprise";
            } else if ("Professional Edition".equals(name[0])) {
                productName += " Professional";
            } else if ("Standard Edition".equals(name[0])) {
                productName += " Standard";
            } else if ("Modeler Edition".equals(name[0])) {
                productName += " Modeler";
            } else {
                productName += " " + name[0];
            }

            // A LicenseInfo with no inner license is listed as exported, using its own user and
            // date.
            if (license.getLicense() == null) {
                tableModel.addRow(buildRow(lm.translate("Exported"),
                                           license.getUser(),
                                           sdf.format(new Date(license.getDate())),
                                           productName,
                                           license.getProductVersion()));
            } else {
                // With an inner license, isValid picks the row type. A used row takes its user and
                // time from the inner license's vendor and version; an available row leaves both
                // blank.
                if (license.isValid()) {
                    tableModel.addRow(buildRow(lm.translate("Used"),
                                               license.getLicense().getVendor(),
                                               sdf.format(new Date(license.getLicense().getVersion())),
                                               productName,
                                               license.getProductVersion()));
                } else {
                    tableModel.addRow(buildRow(lm.translate("Available"),
                                               "",
                                               "",
                                               productName,
                                               license.getProductVersion()));
                }
            }
        }

        JTable table = new JTable(tableModel);
        table.setRowHeight(UiScale.getInstance().scale(20));

        // Status and version columns are capped at 80 scaled pixels and the product column is kept
        // at least 220 wide, leaving the rest to the other columns.
        table.getColumnModel().getColumn(0).setPreferredWidth(UiScale.getInstance().scale(80));
        table.getColumnModel().getColumn(0).setMaxWidth(UiScale.getInstance().scale(80));
        table.getColumnModel().getColumn(3).setMinWidth(UiScale.getInstance().scale(220));
        table.getColumnModel().getColumn(table.getColumnModel().getColumnCount() - 1).
            setPreferredWidth(UiScale.getInstance().scale(80));
        table.getColumnModel().getColumn(table.getColumnModel().getColumnCount() - 1).
            setMaxWidth(UiScale.getInstance().scale(80));

        JScrollPane spTable = new JScrollPane(table);
        // Zero preferred width leaves the width to the grid; 180 sets the starting table height.
        spTable.setPreferredSize(UiScale.getInstance().scale(new Dimension(0, 180)));
        spTable.getViewport().setBackground(Color.WHITE);

        // Fill BOTH with weighty 1 lets the table take the dialog's spare height.
        add(spTable,
            new GridBagConstraints(0, y++, 0, 1, 1, 1, GridBagConstraints.CENTER,
                                   GridBagConstraints.BOTH,
                                   UiScale.getInstance().scale(new Insets(0, 20, 0, 20)), 0, 0));

        JButton closeButton = new JButton(lm.translate("Close"));
        closeButton.addActionListener(new CloseListener(this));

        add(closeButton,
            new GridBagConstraints(0, y++, 0, 1, 0, 0, GridBagConstraints.CENTER,
                                   GridBagConstraints.NONE,
                                   UiScale.getInstance().scale(new Insets(50, 20, 20, 20)), 0, 0));

        setDefaultButton(closeButton);

        setPreferredSize(UiScale.getInstance().scale(new Dimension(680, 470)));
    }

    /**
     * Shows the dialog in a modal window. The window calls onShown itself when it opens; show()
     * returns only after it has closed.
     */
    public static void showLicenseInfo(LicenseRequest server,
                                       String accessCode,
                                       Component parentComponent) {
        DialogWindow wnd = DialogWindow.create(parentComponent, true, 4);
        LicenseInfoDialog aboutDialog = new LicenseInfoDialog(server, accessCode);
        wnd.setContent(aboutDialog);
        wnd.packDialog();
        wnd.show();
    }
}
