/*
 * Builds an options panel with General, SQL, Java and PHP tabs. Its controls are loaded from the
 * ProjectSettings singleton and from the GeneratorSettings passed in. Values are written back only
 * when OK is pressed. The static show method wraps a new instance in a DialogWindow, and the
 * constructor builds every control through initComponents. actionPerformed either calls
 * saveSettings and then closes, or just closes. Small helpers place rows in GridBagLayout panels,
 * and the PHP path field is package-visible so PhpPathBrowser can fill it from a file chooser.
 */
package app.selrinor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

import app.dbsettings.GeneratorSettings;
import app.exec.ProjectSettings;
import app.focus.FocusUtils;
import app.format.panel.OpaqueTabbedPane;
import app.sql.QuoteStyles;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

/**
 * 옵션 다이얼로그. General / SQL / Java / PHP 탭으로 구성됨.
 */
public class OptionsDialog extends BaseDialog2 implements ActionListener {

    /**
     * Clear result before execute
     */
    private JCheckBox clearResultCheck;
    /**
     * 이력 (SQL history)에서 최대로 보여주는 수를 지정
     */
    private SpinnerNumberModel maxHistoryModel;
    /**
     * Spinner model for the maximum number of rows a result table reads, from 0 to 10000 in steps
     * of 20. ResultPanel reads this setting and treats 0 as no limit.
     */
    private SpinnerNumberModel maxRowsModel;
    /**
     * Statement separator text, saved exactly as typed, including an empty value.
     */
    private JTextField delimiterField;
    /**
     * Connection variable prefix edited on the Java tab.
     */
    private JTextField connectionVarField;
    /**
     * SQL 인용 방식
     */
    private JComboBox quoteCombo;

    /**
     * All five isolation buttons share one ButtonGroup, so at most one is selected, and
     * initComponents always selects one. The chosen button is stored as its label text.
     */
    private JRadioButton readUncommittedButton;
    private JRadioButton readCommittedButton;
    private JRadioButton repeatableReadButton;
    private JRadioButton serializableButton;
    private JRadioButton defaultIsolation;
    /**
     * Settings whose JDK version value backs the Quote SQL Identifier choice. It is read when the
     * SQL tab is built and written in saveSettings.
     */
    private final GeneratorSettings connection;

    /**
     * The content, title and prepare step are all applied to the window before show is called.
     */
    public static void show(Component parent, GeneratorSettings info2) {
        DialogWindow dlg2 = DialogWindow.create(parent, true, 2);
        OptionsDialog optionspanel = new OptionsDialog(info2);
        dlg2.setContent(optionspanel);
        dlg2.setTitle("Options");
        dlg2.prepare();
        dlg2.show();
    }

    /**
     * The settings are stored before initComponents runs, because building the SQL tab reads the
     * JDK version from them.
     */
    public OptionsDialog(GeneratorSettings info2) {
        this.connection = info2;
        initComponents();
    }

    private void initComponents() {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        JTabbedPane bar = new OpaqueTabbedPane();

        // General 탭
        JPanel p1 = new JPanel();
        // Ten-pixel empty margin on every side of the tab.
        p1.setBorder(new EmptyBorder(10, 10, 10, 10));
        p1.setLayout(new GridBagLayout());

        clearResultCheck = new JCheckBox("Clear result before execute");
        // The checkbox state is loaded from, and saved to, the auto-commit setting.
        clearResultCheck.setSelected(ProjectSettings.getInstance().isAutoCommit());

        // 트랜잭션 격리 수준
        JPanel jPanel212 = new JPanel(new GridLayout(5, 1));
        // Five rows of one column hold the isolation choices in the order they are added below.
        jPanel212.setBorder(BorderFactory.createTitledBorder("Transaction Isolation Level"));
        defaultIsolation = new JRadioButton("Default");
        readUncommittedButton = new JRadioButton("Read Uncommitted");
        readCommittedButton = new JRadioButton("Read Committed");
        repeatableReadButton = new JRadioButton("Repeatable Read");
        serializableButton = new JRadioButton("Serializable");
        jPanel212.add(defaultIsolation);
        jPanel212.add(readUncommittedButton);
        jPanel212.add(readCommittedButton);
        jPanel212.add(repeatableReadButton);
        jPanel212.add(serializableButton);
        // The group makes the buttons mutually exclusive, but each button must also be added to
        // the panel to be shown.
        ButtonGroup loGroup = new ButtonGroup();
        loGroup.add(defaultIsolation);
        loGroup.add(readUncommittedButton);
        loGroup.add(readCommittedButton);
        loGroup.add(repeatableReadButton);
        loGroup.add(serializableButton);
        String isolationLevel = ProjectSettings.getInstance().getIsolationLevel();
        // The stored level is matched by exact string. Any other value, such as Default, an
        // unknown text or read committed in lower case, falls through to the Default button.
        if (isolationLevel.equals("Read Committed")) readCommittedButton.setSelected(true);
        else if (isolationLevel.equals("Read Uncommitted")) readUncommittedButton.setSelected(true);
        else if (isolationLevel.equals("Repeatable Read")) repeatableReadButton.setSelected(true);
        else if (isolationLevel.equals("Serializable")) serializableButton.setSelected(true);
        else
            defaultIsolation.setSelected(true);

        // Each row spans the full width. The filler added last takes all leftover height, so the
        // rows stay packed at the top.
        addFullRow(p1, clearResultCheck);
        addFullRow(p1, jPanel212);
        addFiller(p1);
        bar.add(p1, "General");

        // SQL 탭
        JPanel p2 = new JPanel();
        p2.setBorder(new EmptyBorder(10, 10, 10, 10));
        p2.setLayout(new GridBagLayout());

        // SpinnerNumberModel requires the stored value to lie between 0 and 10000, otherwise
        // construction throws IllegalArgumentException. The arrows step by 20.
        maxRowsModel = new SpinnerNumberModel(ProjectSettings.getInstance().getMaxRows(), 0, 10000, 20);
        addLabeledRow(p2, new JLabel("Maximum rows: "), new JSpinner(maxRowsModel));

        // History size ranges from 0 to 50. QueryTabs.addHistory keeps at most this many entries
        // and stores none when it is 0.
        maxHistoryModel = new SpinnerNumberModel(ProjectSettings.getInstance().getPageSize(), 0, 50, 1);
        addLabeledRow(p2, new JLabel("Maximum SQL history: "), new JSpinner(maxHistoryModel));

        delimiterField = new JTextField(ProjectSettings.getInstance().getStatementSeparator());
        addLabeledRow(p2, new JLabel("Delimiter: "), delimiterField);

        // The three quote modes map to JDK version values 0, 1 and 2 in this order. saveSettings
        // uses the same mapping, so the choice round-trips.
        quoteCombo = new JComboBox(new String[]{QuoteStyles.QUOTE_MODE_0, QuoteStyles.QUOTE_MODE_1, QuoteStyles.QUOTE_MODE_2});
        // Any version other than 1 or 2 selects the first mode.
        switch (connection.getJdkVersionOrDefault()) {
            case 1:
                quoteCombo.setSelectedItem(QuoteStyles.QUOTE_MODE_1);
                break;
            case 2:
                quoteCombo.setSelectedItem(QuoteStyles.QUOTE_MODE_2);
                break;
            default:
                quoteCombo.setSelectedItem(QuoteStyles.QUOTE_MODE_0);
                break;
        }
        addLabeledRow(p2, new JLabel("Quote SQL Identifier: "), quoteCombo);

        addFiller(p2);
        bar.add(p2, "SQL");

        // Java 탭
        JPanel p3 = new JPanel();
        p3.setBorder(new EmptyBorder(10, 10, 10, 10));
        p3.setLayout(new GridBagLayout());

        connectionVarField = new JTextField(ProjectSettings.getInstance().getConnectionPrefix());
        addLabeledRow(p3, new JLabel("Connection variable: "), connectionVarField);

        addFiller(p3);
        bar.add(p3, "Java");

        // PHP 탭
        JPanel p4 = createPhpPanel();
        bar.add(p4, "PHP");

        // Added without a constraint, the tab pane goes to the BorderLayout center.
        panel.add(bar);

        // 기본 버튼 생성
        JPanel pnl = new JPanel();
        pnl.setLayout(new FlowLayout(FlowLayout.RIGHT));
        // The button text is also its action command, which actionPerformed compares with OK.
        JButton btn = new JButton("OK");
        btn.addActionListener(this);
        setDefaultButton(btn);
        pnl.add(btn);

        JButton cancelBtn = new JButton("Cancel");
        cancelBtn.addActionListener(this);
        setCancelButton(cancelBtn);
        pnl.add(cancelBtn);

        FocusUtils.setFocusOrder(new JComponent[]{cancelBtn, btn});

        // The tabs fill the dialog, and the right-aligned button row sits along the bottom.
        setLayout(new BorderLayout());
        add(panel, BorderLayout.CENTER);
        add(pnl, BorderLayout.SOUTH);
    }

    /**
     * 라벨-필드 2열 배치.
     */
    private void addLabeledRow(Container p, Component lbl, Component fld) {
        // The label takes RELATIVE width, ending just before the last cell. The field then takes
        // REMAINDER to close the row, and weightx 1 so it absorbs extra width. GridBagLayout
        // stores a copy of the constraints on add, so changing the same object for the field
        // leaves the label's constraints as they were.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        p.add(lbl, gridBagConstraints);

        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        p.add(fld, gridBagConstraints);
    }

    /**
     * Places one component alone on its own row, stretched across the width and anchored left.
     */
    private void addFullRow(Container p, Component comp) {
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        p.add(comp, gridBagConstraints1);
    }

    /**
     * Adds an empty label weighted in both directions. It claims all spare space, so the earlier
     * rows keep their preferred size at the top-left.
     */
    private void addFiller(Container p) {
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.weightx = 1.0D;
        gridBagConstraints3.weighty = 1.0D;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
        p.add(new JLabel(), gridBagConstraints3);
    }

    /**
     * Only the OK command saves. Cancel or any other command closes without touching the settings.
     */
    public void actionPerformed(ActionEvent e) {
        if ("OK".equals(e.getActionCommand())) {
            // Set the options
            saveSettings();
            // Notify the closing of the window
            closeDialog();
        } else {
            // Notify the closing of the window
            closeDialog();
        }
    }

    /**
     * Copies every control back into ProjectSettings and the connection settings. It runs only
     * from OK, after initComponents has created every field, including the PHP path field.
     */
    private void saveSettings() {
        ProjectSettings ps = ProjectSettings.getInstance();
        ps.setAutoCommit(clearResultCheck.isSelected());
        ps.setMaxRows(maxRowsModel.getNumber().intValue());
        ps.setPageSize(maxHistoryModel.getNumber().intValue());
        ps.setStatementSeparator(delimiterField.getText());
        // The PHP executable path is stored as the script extension setting.
        ps.setScriptExtension(phpPathField.getText());
        ps.setConnectionPrefix(connectionVarField.getText());

        // The selected combo text picks the version number, mirroring the mapping used when the
        // SQL tab was built.
        if (QuoteStyles.QUOTE_MODE_0.equals(quoteCombo.getSelectedItem().toString())) {
            connection.setJdkVersion(0);
        } else if (QuoteStyles.QUOTE_MODE_1.equals(quoteCombo.getSelectedItem().toString())) {
            connection.setJdkVersion(1);
        } else if (QuoteStyles.QUOTE_MODE_2.equals(quoteCombo.getSelectedItem().toString())) {
            connection.setJdkVersion(2);
        }

        // Writes the label of the selected button. The final branch stores Default when the
        // Default button is the one selected.
        if (readCommittedButton.isSelected()) {
            ps.setIsolationLevel("Read Committed");
        } else if (readUncommittedButton.isSelected()) {
            ps.setIsolationLevel("Read Uncommitted");
        } else if (repeatableReadButton.isSelected()) {
            ps.setIsolationLevel("Repeatable Read");
        } else if (serializableButton.isSelected()) {
            ps.setIsolationLevel("Serializable");
        } else {
            ps.setIsolationLevel("Default");
        }
    }

    /**
     * Builds one row of label, path field and browse button at gridx 0 to 2. An empty label in row
     * 1 has weighty 1, which pushes that row to the top.
     */
    private JPanel createPhpPanel() {
        JPanel jPanel1 = new JPanel();
        jPanel1.setBorder(new EmptyBorder(10, 10, 10, 10));
        GridBagLayout gridBagLayout = new GridBagLayout();
        jPanel1.setLayout(gridBagLayout);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        JLabel jLabel1;
        jLabel1 = new JLabel();
        jLabel1.setText("PHP.exe :");
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanel1.add(jLabel1, gridBagConstraints1);
        // The field starts with the saved path. It is written back to the settings only by
        // saveSettings.
        phpPathField = new JTextField(ProjectSettings.getInstance().getScriptExtension());
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        // Only the field has horizontal weight, so it grows with the dialog while the label and
        // button keep their width.
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 0);
        jPanel1.add(phpPathField, gridBagConstraints1);
        JButton button1;
        button1 = new JButton();
        // The browse button runs PhpPathBrowser, which writes the chosen path into phpPathField.
        button1.addActionListener(new PhpPathBrowser(this));
        button1.setText("...");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 0, 2, 2);
        jPanel1.add(button1, gridBagConstraints1);
        JLabel jLabel2;
        jLabel2 = new JLabel();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(2, 0, 2, 2);
        jPanel1.add(jLabel2, gridBagConstraints1);
        return jPanel1;
    }

    /**
     * Package-visible so PhpPathBrowser can read the current path and set the chosen one. It is
     * assigned in createPhpPanel.
     */
    JTextField phpPathField;
}
