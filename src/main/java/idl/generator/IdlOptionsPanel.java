/*
 * Builds the Swing form for the IDL generator's options and moves values between it and the
 * settings object. initComponents creates the controls and attaches helper listeners. Two buttons
 * splice the tab marker or the class-name placeholder into text fields, two focus listeners refuse
 * void default types, and the unnamed-attribute check box drives what is enabled. loadSettings
 * copies the settings into the controls and then refreshes the enabled state, and saveSettings
 * copies them back. Tabs in the indentation setting are shown as a visible marker while editing
 * and turned back into tab characters on save. The package-private fields are the ones the helper
 * listeners read.
 */
package idl.generator;

import com.vp.instantgenerator.idl.IIdlTemplateConstant;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.codegen4.ObjectUtil;
import app.i18n.LanguageManager;
import app.layout.GridBagHelper;
import app.util.UiScale;

/**
 * Settings page for IDL generation; it reads and writes a IdlTemplateSettings, and any other
 * settings type fails the cast.
 */
public class IdlOptionsPanel extends SettingsEditor implements IIdlTemplateConstant {


    /**
     * Marker shown in place of a tab character in the indentation field.
     */
    public static final String TAB_MARKER = "<TAB>";
    /**
     * Placeholder that the Classname button inserts into the unnamed-attribute field. The panel
     * stores it as typed text and does not expand it.
     */
    public static final String CLASSNAME_TEMPLATE = "${classname}";

    public IdlOptionsPanel() {
        this.initComponents();
    }


    /**
     * Creates every control first and lays them out afterwards, one row per gridY step in a
     * two-column grid.
     */
    protected void initComponents() {
        this.setLayout(new GridBagLayout());

        LanguageManager messages = LanguageManager.getInstance();

        // Creates attributePrefixField.

        JLabel attributePrefixLabel = new JLabel(messages.translate("Attribute prefix: "));
        this.attributePrefixField = new JTextField();
        attributePrefixLabel.setLabelFor(this.attributePrefixField);

        // Creates parameterPrefixField.

        JLabel parameterPrefixLabel = new JLabel(messages.translate("Parameter prefix: "));
        this.parameterPrefixField = new JTextField();
        parameterPrefixLabel.setLabelFor(this.parameterPrefixField);
        
        // Creates includeReferencedProjectsBox

        this.includeReferencedProjectsBox = new JCheckBox(messages.translate("Include referenced projects"));

        // Creates indentationField.

        JLabel indentationLabel = new JLabel(messages.translate("Indentation: "));
        this.indentationField = new JTextField();
        indentationLabel.setLabelFor(this.indentationField);

        // Creates tabButton.

        JButton tabButton = new JButton(messages.translate("Tab"));
        // The indentation field and the Tab button share one grid cell through a BorderLayout
        // wrapper. The field takes the center and the button sits to its right.
        JComponent indentationPanel = new IndentationPanel(this);
        indentationPanel.setLayout(new BorderLayout());
        indentationPanel.add(this.indentationField, BorderLayout.CENTER);
        indentationPanel.add(tabButton, BorderLayout.EAST);
        // The Tab button writes the visible marker rather than a tab character, and saveSettings
        // converts the marker later.
        tabButton.addActionListener(new TabInsertListener(this));

        // Creates unnamedAttributeField.

        this.generateUnnamedAttributeBox = new JCheckBox(messages.translate("Generate unnamed attribute"));
        JLabel unnamedAttributeLabel = new JLabel(messages.translate("Unnamed attribute: "));
        this.unnamedAttributeField = new JTextField();
        unnamedAttributeLabel.setLabelFor(this.unnamedAttributeField);
        // Kept as a field, unlike the Tab button, because updateEnabledState switches it on and
        // off.
        this.classnameButton = new JButton(messages.translate("Classname"));
        JComponent unnamedAttributePanel = new UnnamedAttributePanel(this);
        unnamedAttributePanel.setLayout(new BorderLayout());
        unnamedAttributePanel.add(this.unnamedAttributeField, BorderLayout.CENTER);
        unnamedAttributePanel.add(this.classnameButton, BorderLayout.EAST);
        this.classnameButton.addActionListener(new ClassnameInsertListener(this));
        // Toggling the box at once enables or disables the unnamed-attribute field and its button.
        this.generateUnnamedAttributeBox.addActionListener(new EnableStateListener(this));

        // Creates defaultAttributeTypeField.

        JLabel defaultAttributeTypeLabel = new JLabel(messages.translate("Default attribute type: "));
        this.defaultAttributeTypeField = new JTextField();
        defaultAttributeTypeLabel.setLabelFor(this.defaultAttributeTypeField);
        // Checked only when the field loses focus. Text placed by loadSettings is not checked.
        this.defaultAttributeTypeField.addFocusListener(new DefaultAttributeTypeFocusListener(this, messages));

        // Creates defaultParameterTypeField.

        JLabel defaultParameterTypeLabel = new JLabel(messages.translate("Default parameter type: "));
        this.defaultParameterTypeField = new JTextField();
        defaultParameterTypeLabel.setLabelFor(this.defaultParameterTypeField);
        this.defaultParameterTypeField.addFocusListener(new DefaultParameterTypeFocusListener(this, messages));

        // Creates defaultOperationReturnTypeField.

        JLabel defaultOperationReturnTypeLabel = new JLabel(messages.translate("Default operation return type: "));
        // Unlike the attribute and parameter types, the operation return type has no focus check.
        this.defaultOperationReturnTypeField = new JTextField();
        defaultOperationReturnTypeLabel.setLabelFor(this.defaultOperationReturnTypeField);

        // Creates implementAbstractOperationsBox, generateAssociationOperationsBox, generateSimpleCollectionOperationsBox and additionalCollectionOperationsBox.

        this.implementAbstractOperationsBox = new JCheckBox(messages.translate("Implement abstract operations"));
        this.generateAssociationOperationsBox = new JCheckBox(messages.translate("Generate association operations"));
        this.generateSimpleCollectionOperationsBox = new JCheckBox(messages.translate("Generate simple collection operations"));
        this.additionalCollectionOperationsBox = new JCheckBox(messages.translate("Generate additional collection operations"));

        // Creates localVariablePrefixField.

        JLabel localVariablePrefixLabel = new JLabel(messages.translate("Local variable prefix: "));
        this.localVariablePrefixField = new JTextField();
        localVariablePrefixLabel.setLabelFor(this.localVariablePrefixField);

        // Creates ignorePackageStereotypeField.

        JLabel ignorePackageStereotypeLabel = new JLabel(messages.translate("Ignore package stereotype: "));
        this.ignorePackageStereotypeField = new JTextField();
        ignorePackageStereotypeLabel.setLabelFor(this.ignorePackageStereotypeField);

        // Layouts components.

        int gridY = -1;
        // A scaled top inset of 2 applies to the rows added below. GridBagHelper.reset is called
        // after the last row.
        GridBagHelper.setInsets(UiScale.getInstance().scale(2), 0, 0, 0);
        gridY++;
        // Labels take column 0, anchored west, and their fields take column 1 of the same row.
        GridBagHelper.add(this, attributePrefixLabel, 0, gridY, GridBagConstraints.WEST);
        GridBagHelper.add(this, this.attributePrefixField, 1, gridY, true, false);
        gridY++;
        GridBagHelper.add(this, parameterPrefixLabel, 0, gridY, GridBagConstraints.WEST);
        GridBagHelper.add(this, this.parameterPrefixField, 1, gridY, true, false);
        gridY++;
        // Check boxes span both columns of their row.
        GridBagHelper.add(this, this.includeReferencedProjectsBox, 0, gridY, 2, 1, true, false);
        gridY++;
        GridBagHelper.add(this, indentationLabel, 0, gridY, GridBagConstraints.WEST);
        GridBagHelper.add(this, indentationPanel, 1, gridY, true, false);
        gridY++;
        GridBagHelper.add(this, this.generateUnnamedAttributeBox, 0, gridY, 2, 1, true, false);
        gridY++;
        GridBagHelper.add(this, unnamedAttributeLabel, 0, gridY, GridBagConstraints.WEST);
        GridBagHelper.add(this, unnamedAttributePanel, 1, gridY, true, false);
        gridY++;
        GridBagHelper.add(this, defaultAttributeTypeLabel, 0, gridY, GridBagConstraints.WEST);
        GridBagHelper.add(this, this.defaultAttributeTypeField, 1, gridY, true, false);
        gridY++;
        GridBagHelper.add(this, defaultParameterTypeLabel, 0, gridY, GridBagConstraints.WEST);
        GridBagHelper.add(this, this.defaultParameterTypeField, 1, gridY, true, false);
        gridY++;
        GridBagHelper.add(this, defaultOperationReturnTypeLabel, 0, gridY, GridBagConstraints.WEST);
        GridBagHelper.add(this, this.defaultOperationReturnTypeField, 1, gridY, true, false);
        gridY++;
        GridBagHelper.add(this, this.implementAbstractOperationsBox, 0, gridY, 2, 1, true, false);
        gridY++;
        GridBagHelper.add(this, this.generateAssociationOperationsBox, 0, gridY, 2, 1, true, false);
        gridY++;
        GridBagHelper.add(this, this.generateSimpleCollectionOperationsBox, 0, gridY, 2, 1, true, false);
        gridY++;
        GridBagHelper.add(this, this.additionalCollectionOperationsBox, 0, gridY, 2, 1, true, false);
        gridY++;
        GridBagHelper.add(this, localVariablePrefixLabel, 0, gridY, GridBagConstraints.WEST);
        GridBagHelper.add(this, this.localVariablePrefixField, 1, gridY, true, false);
        gridY++;
        GridBagHelper.add(this, ignorePackageStereotypeLabel, 0, gridY, GridBagConstraints.WEST);
        GridBagHelper.add(this, this.ignorePackageStereotypeField, 1, gridY, true, false);
        gridY++;
        // An empty filler label closes the grid after the last real row. It is the only component
        // added with true for both trailing flags.
        GridBagHelper.add(this, new JLabel(), 0, gridY, 2, 1, true, true);
        GridBagHelper.reset();
    }

    /**
     * The unnamed-attribute field and the Classname button follow the check box. This runs at the
     * end of loadSettings and on each toggle.
     */
    protected void updateEnabledState() {
        this.unnamedAttributeField.setEnabled(this.generateUnnamedAttributeBox.isSelected());
        this.classnameButton.setEnabled(this.generateUnnamedAttributeBox.isSelected());
    }

    @Override
    public void loadSettings(PartialSettings settings) {
        // The cast throws ClassCastException for any other settings type.
        IdlTemplateSettings javaSettings = (IdlTemplateSettings)settings;
        this.attributePrefixField.setText(javaSettings.getAttributePrefix());
        this.parameterPrefixField.setText(javaSettings.getParameterPrefix());
        this.includeReferencedProjectsBox.setSelected(javaSettings.isAllowFromLinkedProject());
        // Tab characters in the stored indentation become markers so they can be seen in the text
        // field. Example: two tabs show as "<TAB><TAB>".
        String indentation = ObjectUtil.replaceAll(javaSettings.getIndentation(), "\t", TAB_MARKER);
        this.indentationField.setText(indentation);
        this.generateUnnamedAttributeBox.setSelected(javaSettings.isGenerateUnnamedAttribute());
        this.unnamedAttributeField.setText(javaSettings.getUnnamedAttribute());
        this.defaultAttributeTypeField.setText(javaSettings.getDefaultAttributeType());
        this.defaultParameterTypeField.setText(javaSettings.getDefaultParameterType());
        this.defaultOperationReturnTypeField.setText(javaSettings.getDefaultOperationReturnType());
        this.implementAbstractOperationsBox.setSelected(javaSettings.isImplementAbstractOperations());
        this.generateAssociationOperationsBox.setSelected(javaSettings.isGenerateAssociationOperations());
        this.generateSimpleCollectionOperationsBox.setSelected(javaSettings.isGenerateSimpleCollectionOperations());
        this.additionalCollectionOperationsBox.setSelected(javaSettings.isGenerateAdditionalCollectionOperations());
        this.localVariablePrefixField.setText(javaSettings.getLocalVariablePrefix());
        this.ignorePackageStereotypeField.setText(javaSettings.getIgnorePackageStereotype());
        // Runs last so the enabled state matches the check box that was just loaded.
        this.updateEnabledState();
    }

    @Override
    public void saveSettings(PartialSettings settings) {
        IdlTemplateSettings javaSettings = (IdlTemplateSettings)settings;
        // Text fields are saved exactly as typed, including empty strings.
        javaSettings.setAttributePrefix(this.attributePrefixField.getText());
        javaSettings.setParameterPrefix(this.parameterPrefixField.getText());
        javaSettings.setAllowFromLinkedProject(this.includeReferencedProjectsBox.isSelected());
        // Turns each marker back into a tab. Example: "<TAB>  " is saved as one tab followed by
        // two spaces. Marker text typed by hand is converted in the same way.
        javaSettings.setIndentation(ObjectUtil.replaceAll(this.indentationField.getText(),TAB_MARKER, "\t"));
        javaSettings.setGenerateUnnamedAttribute(this.generateUnnamedAttributeBox.isSelected());
        javaSettings.setUnnamedAttribute(this.unnamedAttributeField.getText());
        javaSettings.setDefaultAttributeType(this.defaultAttributeTypeField.getText());
        javaSettings.setDefaultParameterType(this.defaultParameterTypeField.getText());
        javaSettings.setDefaultOperationReturnType(this.defaultOperationReturnTypeField.getText());
        javaSettings.setImplementAbstractOperations(this.implementAbstractOperationsBox.isSelected());
        javaSettings.setGenerateAssociationOperations(this.generateAssociationOperationsBox.isSelected());
        javaSettings.setGenerateSimpleCollectionOperations(this.generateSimpleCollectionOperationsBox.isSelected());
        javaSettings.setGenerateAdditionalCollectionOperations(this.additionalCollectionOperationsBox.isSelected());
        javaSettings.setLocalVariablePrefix(this.localVariablePrefixField.getText());
        javaSettings.setIgnorePackageStereotype(this.ignorePackageStereotypeField.getText());
    }


    private static final long serialVersionUID = -6359976093689903363L;


    private JTextField attributePrefixField;
    private JTextField parameterPrefixField;
    private JCheckBox includeReferencedProjectsBox;
    /**
     * Package-private so that TabInsertListener can edit it.
     */
    JTextField indentationField;
    private JCheckBox generateUnnamedAttributeBox;
    /**
     * Package-private so that ClassnameInsertListener can edit it.
     */
    JTextField unnamedAttributeField;
    private JButton classnameButton;
    /**
     * Package-private, together with the next field, for the focus listeners that check them.
     */
    JTextField defaultAttributeTypeField;
    JTextField defaultParameterTypeField;
    private JTextField defaultOperationReturnTypeField;
    private JCheckBox implementAbstractOperationsBox;
    private JCheckBox generateAssociationOperationsBox;
    private JCheckBox generateSimpleCollectionOperationsBox;
    private JCheckBox additionalCollectionOperationsBox;
    private JTextField localVariablePrefixField;
    private JTextField ignorePackageStereotypeField;

}
