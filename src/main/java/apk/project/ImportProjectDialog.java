/*
 * Builds and runs an import dialog that asks for a source project path and a target location.
 * showDialog builds the content pane once, shows it and returns the result stored by confirm or
 * cancel. The caller then reads getPath and getTargetPath. The small listener classes write back
 * into this object's package-visible fields: browsing updates sourcePath and pathField, and the
 * radio buttons set mode, which getTargetPath maps to one of the constructor's directories or to
 * the target field's text.
 */
package apk.project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileFilter;

import app.config2.ProductEnvironment;
import app.dialog5.VisualParadigmConverter;
import app.settings2.OptionsRegistry;
import app.altalix.IconLoader;
import app.format.panel.ButtonBar;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

public class ImportProjectDialog {
    public static final int RESULT_OK = 1;
    public static final int RESULT_CANCEL = 2;
    /**
     * Evaluates to 1092, which is distinct from the option modes 11, 12, 13, 21 and 22. It marks
     * the case where a project directory was passed in.
     */
    public static final int MODE_PROJECT_GIVEN = 21 * 52;
    private final File projectDir;
    private final boolean showOptions;
    private final File defaultTargetDir;
    /**
     * Starting folder for the source file chooser. It is not copied into pathField, which starts
     * empty, and BrowseActionListener replaces it with each chosen path.
     */
    String sourcePath;
    private final File externalDir;
    BaseDialog2 contentPane;
    JTextField pathField;
    private JTextField targetField;
    private JCheckBox rememberBox;
    /**
     * createContentPane sets the starting value and the mode listeners change it afterwards. The
     * value is 11, 12 or 13 with showOptions, 21 or 22 without it, and MODE_PROJECT_GIVEN when
     * projectDir is non-null.
     */
    int mode;
    /**
     * Stays 0, which is neither RESULT_OK nor RESULT_CANCEL, until confirm or cancel runs.
     */
    private int result;

    public ImportProjectDialog(File projectDir, boolean showOptions, File sourceFile, File defaultTargetDir, File externalDir) {
        this.projectDir = projectDir;
        this.showOptions = showOptions;
        this.sourcePath = sourceFile == null ? null : sourceFile.getAbsolutePath();
        this.defaultTargetDir = defaultTargetDir;
        this.externalDir = externalDir;
    }

    /**
     * A null component takes the createDefault path instead of attaching to a parent. The window's
     * own close action is disabled, so a close request is handled by ImportDialogPane, which
     * cancels.
     */
    public int showDialog(Component component) {
        DialogWindow dialog;
        if (component != null) {
            dialog = DialogWindow.create(component, true, 4);
        } else {
            dialog = DialogWindow.createDefault(4);
        }
        dialog.setTitle("Import Project");
        dialog.setContent(createContentPane());
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        dialog.setResizable(false);
        dialog.applySize(500, 400);
        dialog.show();
        return this.result;
    }

    /**
     * Needs the pane built by showDialog, since pathField is assigned only there.
     */
    public String getPath() {
        return this.pathField.getText();
    }

    /**
     * Maps mode to a directory. Example: choosing the second option with showOptions (mode 12)
     * gives externalDir's absolute path. Modes 11 and 22 reach default and return whatever is
     * typed in targetField.
     */
    public String getTargetPath() {
        switch (this.mode) {
            case 12:
            case 13:
                return this.externalDir.getAbsolutePath();
            case 21:
                return this.defaultTargetDir.getAbsolutePath();
            case MODE_PROJECT_GIVEN:
                return this.projectDir.getAbsolutePath();
            default:
                return this.targetField.getText();
        }
    }

    public int getResult() {
        return this.result;
    }

    /**
     * Builds the pane only on the first call and caches it in contentPane, so later calls and the
     * listeners see the same components. projectDir and showOptions choose the target panel, and
     * each branch also sets the starting mode.
     */
    private BaseDialog2 createContentPane() {
        if (this.contentPane == null) {
            BaseDialog2 pane = new ImportDialogPane(this);
            pane.setLayout(new BorderLayout());
            pane.setBorder(null);
            this.contentPane = pane;
            // One key listener instance is shared by the banner, the source panel and the path
            // field.
            EnterKeyListener enterKeyListener = new EnterKeyListener(this);
            JLabel jLabel = new JLabel();
            jLabel.setIcon(IconLoader.loadIcon("icons/VisualParadigm32.png"));
            jLabel.setIconTextGap(10);
            jLabel.setOpaque(true);
            jLabel.setBackground(Color.WHITE);
            jLabel.setForeground(Color.BLACK);
            jLabel.setText(new StringBuilder().append("<html><head></head><body>Please select the ").append(ProductEnvironment.getProductDisplayName()).append(" project path.").append("</body></html>").toString());
            jLabel.addKeyListener(enterKeyListener);
            BorderLayout borderLayout = new BorderLayout();
            JPanel jPanel = new JPanel(borderLayout);
            borderLayout.setHgap(3);
            JLabel jLabel2 = new JLabel("Path:");
            jLabel2.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
            JTextField jTextField = new JTextField(20);
            this.pathField = jTextField;
            JButton jButton = new JButton("...");
            jButton.setVerticalTextPosition(SwingConstants.CENTER);
            // Matches the browse button's height to the text field so the row lines up.
            jButton.setPreferredSize(new Dimension(jButton.getPreferredSize().width, jTextField.getPreferredSize().height));
            jPanel.add(jLabel2, "West");
            jPanel.add(jTextField);
            jPanel.add(jButton, "East");
            jButton.addActionListener(new BrowseActionListener(this));
            jPanel.addKeyListener(enterKeyListener);
            jTextField.addKeyListener(enterKeyListener);
            JPanel jPanel2;
            // With no project directory the user picks where the target goes. Otherwise the target
            // is fixed and shown read-only.
            if (this.projectDir == null) {
                if (this.showOptions) {
                    JRadioButton[] jRadioButtonArr = new JRadioButton[3];
                    JTextField[] jTextFieldArr = new JTextField[1];
                    // The empty arrays are out-parameters. The builder must fill in three radio
                    // buttons and one text field, which the next lines read by index.
                    jPanel2 = ProjectStructureConverter.buildOptionPanel(this.contentPane, this.defaultTargetDir, this.sourcePath, new FileFilter[]{new VisualParadigmConverter()}, jRadioButtonArr, jTextFieldArr);
                    this.targetField = jTextFieldArr[0];
                    jRadioButtonArr[0].addChangeListener(new CreateModeListener(this));
                    jRadioButtonArr[1].addChangeListener(new DefaultPathModeListener(this));
                    jRadioButtonArr[2].addChangeListener(new ExternalLocationModeListener(this));
                    // The mode is also assigned directly, because selecting a button that is
                    // already selected may send no change event.
                    jRadioButtonArr[0].setSelected(true);
                    this.mode = 11;
                } else {
                    JRadioButton[] jRadioButtonArr2 = new JRadioButton[3];
                    JTextField[] jTextFieldArr2 = new JTextField[1];
                    JCheckBox[] jCheckBoxArr = new JCheckBox[1];
                    // Passing null for the existing projects makes the shared panel start on its
                    // default-path option with the path field disabled.
                    jPanel2 = ProjectStructureDialog.createOptionsPanel(this.contentPane, this.sourcePath, new FileFilter[]{new VisualParadigmConverter()}, this.defaultTargetDir, null, jRadioButtonArr2, jTextFieldArr2, jCheckBoxArr);
                    this.rememberBox = jCheckBoxArr[0];
                    // The remember box starts ticked only when the stored location decision is 0.
                    this.rememberBox.setSelected(OptionsRegistry.getInstance().getGeneralOptions().getLocationDecision() == 0);
                    this.targetField = jTextFieldArr2[0];
                    jRadioButtonArr2[0].addChangeListener(new ReuseModeListener(this));
                    jRadioButtonArr2[1].addChangeListener(new SelectExternalModeListener(this));
                    jRadioButtonArr2[0].setSelected(true);
                    this.mode = 21;
                }
            } else {
                // This field is disabled and pre-filled with projectDir. For MODE_PROJECT_GIVEN,
                // getTargetPath returns projectDir directly.
                JPanel jPanel3 = new JPanel(new BorderLayout());
                JLabel jLabel3 = new JLabel("Path: ");
                JTextField jTextField2 = new JTextField(this.projectDir.getAbsolutePath());
                jTextField2.setEnabled(false);
                this.targetField = jTextField2;
                jPanel3.add(jLabel3, "West");
                jPanel3.add(jTextField2, "Center");
                jLabel3.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
                jPanel2 = jPanel3;
                this.mode = MODE_PROJECT_GIVEN;
            }
            FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
            flowLayout.setVgap(4);
            JPanel jPanel4 = new JPanel(flowLayout);
            JButton jButton2 = new JButton("OK");
            JButton jButton3 = new JButton("Cancel");
            jPanel4.add(jButton2);
            jPanel4.add(jButton3);
            ButtonBar buttonBar = new ButtonBar();
            buttonBar.addButton(jButton2);
            buttonBar.addButton(jButton3);
            buttonBar.setButtonWidth(75);
            jButton2.addActionListener(new ConfirmActionListener(this));
            jButton3.addActionListener(new CancelActionListener(this));
            GridBagLayout gridBagLayout = new GridBagLayout();
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            JLabel jLabel4 = new JLabel();
            // Each panel takes a full row and stretches horizontally.
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.weightx = 10000.0d;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagLayout.addLayoutComponent(jPanel, gridBagConstraints);
            gridBagLayout.addLayoutComponent(jPanel2, gridBagConstraints);
            // Only the empty filler label gets vertical weight, so it absorbs spare height and
            // keeps the two panels at the top.
            gridBagConstraints.weighty = 10000.0d;
            gridBagLayout.addLayoutComponent(jLabel4, gridBagConstraints);
            JPanel jPanel5 = new JPanel();
            jPanel5.setLayout(gridBagLayout);
            jPanel5.add(jPanel);
            jPanel5.add(jPanel2);
            jPanel5.add(jLabel4);
            jPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Source Project: "), BorderFactory.createEmptyBorder(0, 0, 10, 10)));
            jPanel2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Target Project: "), BorderFactory.createEmptyBorder(0, 0, 10, 10)));
            jPanel5.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(5, 0, 0, 0)));
            jLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            pane.add(jLabel, "North");
            pane.add(jPanel5);
            pane.add(jPanel4, "South");
        }
        return this.contentPane;
    }

    /**
     * Only the layout without showOptions and without projectDir creates rememberBox, so the other
     * layouts skip storing the decision.
     */
    final void confirm() {
        if (this.rememberBox != null) {
            // Choosing the external option (mode 22) clears the box, so that choice is stored as
            // not remembered.
            if (this.mode == 22) {
                this.rememberBox.setSelected(false);
            }
            // Stores 1 when the box is ticked and 2 when it is not, replacing the 0 that ticked
            // the box at build time.
            OptionsRegistry.getInstance().getGeneralOptions().setLocationDecision((byte) (this.rememberBox.isSelected() ? 1 : 2));
        }
        this.result = RESULT_OK;
        // result is set before closing so that showDialog returns the final value.
        this.contentPane.closeDialog();
    }

    /**
     * Also reached from ImportDialogPane when the window is asked to close.
     */
    final void cancel() {
        this.result = RESULT_CANCEL;
        this.contentPane.closeDialog();
    }
}
