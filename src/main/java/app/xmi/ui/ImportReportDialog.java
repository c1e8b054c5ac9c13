package app.xmi.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import app.dialog.BaseDialog2;
import app.report.LogMessage;
import app.message.MessageLog;
import app.i18n.LanguageManager;

/**
 * Report dialog which shows the messages of a report in a table.
 */
public class ImportReportDialog extends BaseDialog2 {

    // Preferred dialog size
    private static int dialogWidth = 400;
    private static int dialogHeight = 300;

   // Dialog Panels
    private JPanel tablePanel;

   // Ui components
    private JLabel titleLabel;
    private JTable table;
    private DefaultTableModel tableModel;
    private JTableHeader tableHeader;

    // Scroll panes
    private JScrollPane tableScroll;

    // Button panel components
    private JPanel buttonPanel, spacerPanel;

    // Buttons
    JButton closeButton;

    private CloseButtonListener closeListener;

    // Parent dialog
    private Component owner;

    // Data
    private MessageLog report;

    /**
     * Constructor
     * @param owner - Parent dialog
     */
    public ImportReportDialog(Component owner,
            MessageLog report) {

        this.owner = owner;
        setReport(report);

    }

    /**
     * Set report and build dialog ui
     *
     * @param report - Data
     */
    private void setReport(MessageLog report) {

        this.report = report;

        // buildUi must run first because fillTable writes into the tableModel it creates.
        buildUi();
        fillTable(); //fill table with reports
        
        // Preferred size comes from the static 400 by 300 fields.
        super.setPreferredSize(new Dimension(dialogWidth,
                dialogHeight));

    }

    /**
     * Builds dialogs UI componets and main panel.
     */
    private void buildUi() {

        // Panels
        tablePanel = new JPanel();
        // The model starts with one empty row, which fillTable removes before adding messages.
        tableModel = new DefaultTableModel(new Object[] {
                    LanguageManager.getInstance().translate("Type"),
                    LanguageManager.getInstance().translate("Description"),
                },
                1);
        table = new JTable(tableModel);
        // The Type column is capped at 50 pixels and cannot be resized, leaving the rest to
        // Description.
        table.getColumnModel().getColumn(0).setMaxWidth(50); 
        table.getColumnModel().getColumn(0).setResizable(false);
        tableHeader = new JTableHeader(table.getColumnModel());
        tableHeader.setReorderingAllowed(false);
        table.setTableHeader(tableHeader);
        // Disabling the table keeps rows from being selected or edited.
        table.setEnabled(false);
        tableScroll = new JScrollPane(table);

        // Panel layout
        BorderLayout bl = new BorderLayout();
        tablePanel.setLayout(bl);
        tablePanel.add(tableHeader, BorderLayout.NORTH);
        tablePanel.add(tableScroll, BorderLayout.CENTER);

        // Button panel components
        buttonPanel = new JPanel();
        spacerPanel = new JPanel();
        closeButton = new JButton(LanguageManager.getInstance().translate("Close"));

        // Button panel layout
        BorderLayout bl2 = new BorderLayout();
        buttonPanel.setLayout(bl2);
        buttonPanel.add(spacerPanel, BorderLayout.CENTER);
        buttonPanel.add(closeButton, BorderLayout.EAST);


        // Main panel components
        BorderLayout l = new BorderLayout();
        l.setHgap(2);
        l.setVgap(2);
        super.setLayout(l);

        super.add(tablePanel, BorderLayout.CENTER);
        super.add(buttonPanel, BorderLayout.SOUTH);

        // Add listeners
        closeListener = new CloseButtonListener(this);
        closeButton.addActionListener(closeListener);

    }



    /**
     * Fills table with content.
     */
    private void fillTable() {

        LogMessage[] msgAr = report.getMessages();
        // A null message array leaves the table empty.
        int count = msgAr == null ? 0 : msgAr.length;

        // Empty Table
        for (int i = tableModel.getRowCount() - 1; i >= 0; i--) {
            // Removing row 0 once per existing row clears the model whatever its size.
            tableModel.removeRow(0);
        }

        // Rows are appended from the last message back to the first, so messages A, B, C show as
        // C, B, A.
        for (int i = count - 1; i >= 0; i--) {
            
            String type = msgAr[i].getTypeName();
            String desc = msgAr[i].getDescription();

            tableModel.addRow(new Object[] {
                    type, desc
            });

        }

    }

    /**
     * Called by CloseButtonListener when the Close button fires.
     */
    protected final void onClose() {
        closeDialog();
    }

}
