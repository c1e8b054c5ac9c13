/*
 * Asks where the project should live, in a default directory or at an external path, and can
 * remember that decision in the general options. showDialog stores its arguments, builds the
 * content pane once, shows it and reports which radio button ended up selected. confirm validates
 * the choice and is the only place in this class that closes the pane; it is reached from OK and
 * from a window close request. The static createOptionsPanel builds the shared radio-button panel
 * and hands its controls back through array out-parameters, and ImportProjectDialog reuses it.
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
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileFilter;

import app.dialog.Dialogs;
import app.config2.ProductEnvironment;
import app.dialog5.VisualParadigmConverter;
import app.settings2.OptionsRegistry;
import app.altalix.IconLoader;
import app.format.panel.ButtonBar;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

class ProjectStructureDialog {
    /**
     * Choice codes returned by getChoice. showDialog and confirm use the literal 22, the value of
     * CHOICE_EXTERNAL_PATH.
     */
    public static final int CHOICE_NONE = 29;
    public static final int CHOICE_DEFAULT_PATH = 21;
    public static final int CHOICE_EXTERNAL_PATH = 22;
    private BaseDialog2 contentPane;
    private JRadioButton defaultPathButton;
    private JRadioButton externalPathButton;
    private JTextField externalPathField;
    /**
     * Holds the project directory only during showDialog. It seeds the browse chooser's start path
     * when the pane is first built.
     */
    private File currentProjectDir;
    private File defaultDir;
    /**
     * A non-empty array makes the panel start on the external option, showing the first entry.
     */
    private File[] existingProjects;
    private JCheckBox rememberBox;

    /**
     * Because the pane is cached, only the first call's directories and projects shape the
     * controls, and later calls reuse them.
     */
    public int showDialog(File projectDir, File defaultTargetDir, File[] existingProjects, Component parent) {
        this.currentProjectDir = projectDir;
        this.defaultDir = defaultTargetDir;
        this.existingProjects = existingProjects;
        JFrame frame = null;
        DialogWindow dialog;
        if (parent != null) {
            dialog = DialogWindow.create(parent, true, 4);
        } else {
            dialog = DialogWindow.createDefault(4);
        }
        // When no dialog window can be created, an off-screen visible frame serves as the parent,
        // and it is disposed after the dialog closes.
        if (dialog == null) {
            frame = new JFrame(ProductEnvironment.getEditionLabel());
            frame.setLocation(-200, -200);
            frame.setVisible(true);
            dialog = DialogWindow.create(frame, true, 4);
        }
        dialog.setTitle("Project Structure");
        dialog.setContent(createContentPane());
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        dialog.setResizable(true);
        dialog.applySize(450, 270);
        dialog.show();
        if (frame != null) {
            frame.dispose();
        }
        // The result depends only on the external button, so it is 21 or 22 and never CHOICE_NONE.
        this.currentProjectDir = null;
        if (this.externalPathButton.isSelected()) {
            return 22;
        }
        return CHOICE_DEFAULT_PATH;
    }

    public String getExternalPath() {
        return this.externalPathField.getText();
    }

    /**
     * Returns CHOICE_NONE only when neither radio button is selected.
     */
    public int getChoice() {
        if (this.defaultPathButton.isSelected()) {
            return CHOICE_DEFAULT_PATH;
        }
        if (this.externalPathButton.isSelected()) {
            return 22;
        }
        return CHOICE_NONE;
    }

    /**
     * A failed check shows a message and returns without closing. Because
     * ProjectStructureDialogPane also routes close requests here, the window stays open until a
     * valid choice is made.
     */
    final void confirm() {
        int choice = getChoice();
        if (choice == CHOICE_NONE) {
            Dialogs.showMessage(this.contentPane, "Please select one");
            return;
        }
        if (choice == 22) {
            String externalPath = getExternalPath();
            // A null or empty path is rejected, so an accepted external choice always carries some
            // text.
            if (externalPath == null || externalPath.length() == 0) {
                Dialogs.showMessage(this.contentPane, "Please enter the project path");
                return;
            }
            // An external choice is never stored as remembered, which matches the checkbox being
            // disabled while that option is selected.
            this.rememberBox.setSelected(false);
        }
        // Stores 1 when ticked and 2 when unticked, so the default-path choice is remembered only
        // if the box is ticked.
        OptionsRegistry.getInstance().getGeneralOptions().setLocationDecision((byte) (this.rememberBox.isSelected() ? 1 : 2));
        this.contentPane.closeDialog();
    }

    /**
     * Built once. The out-parameter arrays receive the two radio buttons, the path field and the
     * checkbox from createOptionsPanel.
     */
    private BaseDialog2 createContentPane() {
        if (this.contentPane == null) {
            BaseDialog2 pane = new ProjectStructureDialogPane(this);
            pane.setLayout(new BorderLayout());
            pane.setBorder(null);
            this.contentPane = pane;
            FieldEnterKeyListener enterKeyListener = new FieldEnterKeyListener(this);
            JLabel jLabel = new JLabel();
            jLabel.setIcon(IconLoader.loadIcon("icons/VisualParadigm32.png"));
            jLabel.setIconTextGap(10);
            jLabel.setOpaque(true);
            jLabel.setBackground(Color.WHITE);
            jLabel.setForeground(Color.BLACK);
            jLabel.setText(new StringBuilder().append("<html><head></head><body>Please select the ").append(ProductEnvironment.getProductDisplayName()).append(" project path.").append("</body></html>").toString());
            jLabel.addKeyListener(enterKeyListener);
            JRadioButton[] jRadioButtonArr = new JRadioButton[2];
            JTextField[] jTextFieldArr = new JTextField[1];
            JCheckBox[] jCheckBoxArr = new JCheckBox[1];
            // The browse chooser starts at the current project directory, or at null when none was
            // given.
            JPanel createOptionsPanel = createOptionsPanel(this.contentPane, this.currentProjectDir == null ? null : this.currentProjectDir.getAbsolutePath(), new FileFilter[]{new VisualParadigmConverter()}, this.defaultDir, this.existingProjects, jRadioButtonArr, jTextFieldArr, jCheckBoxArr);
            this.defaultPathButton = jRadioButtonArr[0];
            this.externalPathButton = jRadioButtonArr[1];
            this.externalPathField = jTextFieldArr[0];
            this.rememberBox = jCheckBoxArr[0];
            // The checkbox starts ticked only when the stored decision is 0.
            this.rememberBox.setSelected(OptionsRegistry.getInstance().getGeneralOptions().getLocationDecision() == 0);
            // The same key listener is attached to the panel, both radio buttons and the path
            // field.
            createOptionsPanel.addKeyListener(enterKeyListener);
            this.defaultPathButton.addKeyListener(enterKeyListener);
            this.externalPathButton.addKeyListener(enterKeyListener);
            this.externalPathField.addKeyListener(enterKeyListener);
            JPanel jPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            JButton jButton = new JButton("OK");
            jPanel.add(jButton);
            ButtonBar buttonBar = new ButtonBar();
            buttonBar.addButton(jButton);
            buttonBar.setButtonWidth(75);
            jButton.addActionListener(new OkActionListener(this));
            createOptionsPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(10, 0, 0, 10)));
            jLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            pane.add(jLabel, "North");
            pane.add(createOptionsPanel);
            pane.add(jPanel, "South");
        }
        return this.contentPane;
    }

    /**
     * Callers pass arrays with room for two buttons, one field and one box, and these are filled
     * before the panel returns. defaultFile must be non-null when existingFiles is null or empty,
     * and it is also shown whenever the external option is deselected. path is only the browse
     * chooser's start location.
     */
    protected static final JPanel createOptionsPanel(Component parent, String path, javax.swing.filechooser.FileFilter[] fileFilterArr, File defaultFile, File[] existingFiles, JRadioButton[] buttons, JTextField[] fields, javax.swing.JCheckBox[] boxes) {
        JPanel jPanel = new JPanel();
        JRadioButton jRadioButton = new JRadioButton("Create in default path");
        JRadioButton jRadioButton2 = new JRadioButton("Create or select existing project at external location");
        JCheckBox jCheckBox = new JCheckBox("Remember my decision");
        jCheckBox.setMnemonic('R');
        boxes[0] = jCheckBox;
        buttons[0] = jRadioButton;
        buttons[1] = jRadioButton2;
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(jRadioButton);
        buttonGroup.add(jRadioButton2);
        // Added before the initial selection below, so that selection already sets the checkbox's
        // enabled state.
        RememberEnableListener remember_enable_listener = new RememberEnableListener(jCheckBox, jRadioButton);
        jRadioButton.addItemListener(remember_enable_listener);
        jRadioButton2.addItemListener(remember_enable_listener);
        JLabel jLabel = new JLabel();
        jLabel.setText("<html><head></head><body>One or more existing SDE projects are found in the project directory, this may be due to the IDE project is renamed. You may re-associate to an existing SDE project by selecting \"Create or select existing project at external location\".</body></html>");
        JLabel jLabel2 = new JLabel("Path: ");
        JTextField jTextField = new JTextField(20);
        JButton jButton = new JButton("...");
        jButton.setPreferredSize(new Dimension(jButton.getPreferredSize().width, jTextField.getPreferredSize().height));
        fields[0] = jTextField;
        JLabel jLabel3 = new JLabel();
        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Positions are relative, so each component's row follows the order it is added to the
        // panel below, not the order its constraints are registered. The notice label therefore
        // shows first.
        gridBagConstraints.weighty = 0.0d;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        // The radio buttons sit at the left of their rows.
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets.bottom = 0;
        gridBagConstraints.insets.left = 20;
        gridBagLayout.addLayoutComponent(jRadioButton, gridBagConstraints);
        gridBagLayout.addLayoutComponent(jRadioButton2, gridBagConstraints);
        // The path row holds the label and the field, with the field taking spare width, and the
        // browse button ends the row.
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets.left = 20;
        gridBagLayout.addLayoutComponent(jLabel2, gridBagConstraints);
        gridBagConstraints.insets.left = 0;
        gridBagConstraints.weightx = 1.0d;
        gridBagLayout.addLayoutComponent(jTextField, gridBagConstraints);
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weightx = 0.0d;
        gridBagConstraints.insets.left = 3;
        gridBagLayout.addLayoutComponent(jButton, gridBagConstraints);
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets.left = 20;
        gridBagConstraints.insets.bottom = 3;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagLayout.addLayoutComponent(jLabel, gridBagConstraints);
        // The empty label gets all the vertical weight, which pushes the checkbox to the bottom of
        // the panel.
        gridBagConstraints.weighty = 1.0d;
        gridBagConstraints.insets.left = 0;
        gridBagLayout.addLayoutComponent(jLabel3, gridBagConstraints);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets.left = 20;
        gridBagConstraints.insets.bottom = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagLayout.addLayoutComponent(jCheckBox, gridBagConstraints);
        jPanel.setLayout(gridBagLayout);
        jPanel.add(jLabel);
        jPanel.add(jRadioButton);
        jPanel.add(jRadioButton2);
        jPanel.add(jLabel2);
        jPanel.add(jTextField);
        jPanel.add(jButton);
        jPanel.add(jLabel3);
        jPanel.add(jCheckBox);
        // Example: with no existing projects, the default option is preset and the disabled field
        // shows defaultFile. With two projects, the external option is preset with the first
        // project's path and the notice stays visible.
        if (existingFiles == null || existingFiles.length == 0) {
            jLabel.setVisible(false);
            jRadioButton.setSelected(true);
            jTextField.setEnabled(false);
            jButton.setEnabled(false);
            try {
                // The canonical path is preferred, and if resolving it throws, the absolute path
                // is shown instead.
                jTextField.setText(defaultFile.getCanonicalPath());
            } catch (Exception e) {
                jTextField.setText(defaultFile.getAbsolutePath());
            }
        } else {
            jRadioButton2.setSelected(true);
            jTextField.setEnabled(true);
            jButton.setEnabled(true);
            try {
                jTextField.setText(existingFiles[0].getCanonicalPath());
            } catch (Exception e2) {
                jTextField.setText(existingFiles[0].getAbsolutePath());
            }
        }
        // The toggle listener is added after the initial selection, so that setup does not save or
        // swap the field text.
        jRadioButton2.addChangeListener(new ExternalPathToggleListener(jTextField, jButton, defaultFile));
        jButton.addActionListener(new ExternalBrowseListener(path, parent, fileFilterArr, jTextField));
        return jPanel;
    }

    /**
     * Opens the dialog directly with fixed files and no existing projects, so it starts on the
     * default-path option.
     */
    public static void main(String[] strArr) {
        new ProjectStructureDialog().showDialog(new File("/home/user"), new File("/home/user/a.vpp"), new File[0], null);
    }
}
