/*
 * Swing editor for the main ActionScript generation settings. It builds a two-column form of
 * labels, text fields, check boxes and a version combo box. loadSettings copies values from an
 * ActionScriptOptions into the controls, and saveSettings copies them back. Helper classes in the
 * package (the tab and classname insert listeners, the unnamed-attribute toggle and the two type
 * focus listeners) keep a reference to this panel and act on its package-private fields. Tabs in
 * the indentation setting appear as TAB_TOKEN text while editing and become tab characters again
 * on save. The unnamed-attribute field and its button follow the state of their check box.
 */
package actionscript;

import com.vp.instantgenerator.actionscript.IActionScriptTemplateConstant;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.codegen4.ObjectUtil;
import app.i18n.LanguageManager;
import app.layout.GridBagHelper;
import app.util.UiScale;

public class ActionScriptOptionsPanel extends SettingsEditor implements IActionScriptTemplateConstant {
    /**
     * Text shown in the indentation field for each tab character. loadSettings turns tabs into it
     * and saveSettings turns it back. TabInsertListener writes the same text as a literal, so the
     * two must stay equal.
     */
    public static final String TAB_TOKEN = "<TAB>";
    /**
     * Same text that ClassnameInsertListener inserts as a literal into the unnamed attribute
     * field.
     */
    public static final String CLASSNAME_TOKEN = "${classname}";
	private static final long serialVersionUID = -7378064767688597617L;
    private JTextField attributePrefixField;
    private JTextField parameterPrefixField;
    private JCheckBox includeLinkedProjectsCheck;
    /**
     * Package-private rather than private because TabInsertListener reads and rewrites it
     * directly.
     */
    JTextField indentationField;
    private JCheckBox generateUnnamedAttributeCheck;
    /**
     * Package-private because ClassnameInsertListener edits it; updateEnablement enables it only
     * while the unnamed-attribute check box is selected.
     */
    JTextField unnamedAttributeField;
    private JButton classnameButton;
    private JTextField invalidCharField;
    /**
     * Package-private so AttributeTypeFocusListener can read it, refocus it and select its text.
     */
    JTextField defaultAttributeTypeField;
    /**
     * Package-private so ParameterTypeFocusListener can read it, refocus it and select its text.
     */
    JTextField defaultParameterTypeField;
    private JTextField defaultOperationReturnTypeField;
    private JCheckBox implementAbstractOperationsCheck;
    private JCheckBox generateAssociationOperationsCheck;
    private JCheckBox generateSimpleCollectionOperationsCheck;
    private JCheckBox generateAdditionalCollectionOperationsCheck;
    private JTextField localVariablePrefixField;
    /**
     * Its selected index, not its label, is what gets stored as the version.
     */
    private JComboBox actionScriptVersionCombo;
    private JCheckBox generateImportDependenciesCheck;

    /**
     * Controls start empty; they hold values only after loadSettings is called.
     */
    public ActionScriptOptionsPanel() {
        buildLayout();
    }

    protected void buildLayout() {
    	
        setLayout(new GridBagLayout());

        LanguageManager i18n = LanguageManager.getInstance();
        
        JLabel attributePrefixLabel = new JLabel(i18n.translate("Attribute prefix: "));
        attributePrefixField = new JTextField();
        attributePrefixLabel.setLabelFor(attributePrefixField);

        JLabel parameterPrefixLabel = new JLabel(i18n.translate("Parameter prefix: "));
        parameterPrefixField = new JTextField();
        parameterPrefixLabel.setLabelFor(parameterPrefixField);

        includeLinkedProjectsCheck = new JCheckBox(i18n.translate("Include referenced projects"));
        
        JLabel indentationLabel = new JLabel(i18n.translate("Indentation: "));
        indentationField = new JTextField();
        indentationLabel.setLabelFor(indentationField);
        
        JButton tabButton = new JButton(i18n.translate("Tab"));
        // The indentation field and the Tab button share one grid cell through this BorderLayout
        // container, with the field taking the stretchable centre.
        JComponent indentationPanel = new TabFieldContainer(this);
        indentationPanel.setLayout(new BorderLayout());
        indentationPanel.add(indentationField, BorderLayout.CENTER);
        indentationPanel.add(tabButton, BorderLayout.EAST);
        // The Tab button inserts TAB_TOKEN at the field's selection instead of a real tab
        // character.
        tabButton.addActionListener(new TabInsertListener(this));

        generateUnnamedAttributeCheck = new JCheckBox(i18n.translate("Generate unnamed attribute"));
        JLabel unnamedAttributeLabel = new JLabel(i18n.translate("Unnamed attribute: "));
        unnamedAttributeField = new JTextField();
        unnamedAttributeLabel.setLabelFor(unnamedAttributeField);

        classnameButton = new JButton(i18n.translate("Classname"));
        // Same layout as the indentation cell: the unnamed attribute field in the centre and the
        // Classname button to the east.
        JComponent classnameFieldContainer = new ClassnameFieldContainer(this);
        classnameFieldContainer.setLayout(new BorderLayout());
        classnameFieldContainer.add(unnamedAttributeField, BorderLayout.CENTER);
        classnameFieldContainer.add(classnameButton, BorderLayout.EAST);
        classnameButton.addActionListener(new ClassnameInsertListener(this));
        
        // Clicking the check box runs updateEnablement, so the field and the Classname button
        // follow its state.
        generateUnnamedAttributeCheck.addActionListener(new UnnamedAttributeToggleListener(this));
        
        JLabel invalidCharLabel = new JLabel(i18n.translate("Invalid char replacement: "));
        invalidCharField = new JTextField();
        invalidCharLabel.setLabelFor(invalidCharField);
        
        JLabel defaultAttributeTypeLabel = new JLabel(i18n.translate("Default attribute type: "));
        defaultAttributeTypeField = new JTextField();
        defaultAttributeTypeLabel.setLabelFor(defaultAttributeTypeField);
        // Each time the field loses focus, the listener rejects a void type by warning and pulling
        // focus back.
        defaultAttributeTypeField.addFocusListener(new AttributeTypeFocusListener(this, i18n));
        
        JLabel defaultParameterTypeLabel = new JLabel(i18n.translate("Default parameter type: "));
        defaultParameterTypeField = new JTextField();
        defaultParameterTypeLabel.setLabelFor(defaultParameterTypeField);
        // Applies the same void-type check as the attribute type field, through a separate
        // listener.
        defaultParameterTypeField.addFocusListener(new ParameterTypeFocusListener(this, i18n));
        
        JLabel defaultOperationReturnTypeLabel = new JLabel(i18n.translate("Default operation return type: "));
        defaultOperationReturnTypeField = new JTextField();
        defaultOperationReturnTypeLabel.setLabelFor(defaultOperationReturnTypeField);

        implementAbstractOperationsCheck = new JCheckBox(i18n.translate("Implement abstract operations"));
        
        generateAssociationOperationsCheck = new JCheckBox(i18n.translate("Generate association operations"));
        
        generateSimpleCollectionOperationsCheck = new JCheckBox(i18n.translate("Generate simple collection operations"));
        
        generateAdditionalCollectionOperationsCheck = new JCheckBox(i18n.translate("Generate additional collection operations"));
        
        JLabel localVariablePrefixLabel = new JLabel(i18n.translate("Local variable prefix: "));
        localVariablePrefixField = new JTextField();
        localVariablePrefixLabel.setLabelFor(localVariablePrefixField);
        
        JLabel actionScriptVersionLabel = new JLabel(i18n.translate("ActionScript Version: "));
        // Index 0 is "2.0" and index 1 is "3.0". Only the index is saved, so translating the
        // labels does not change the stored value, but reordering the array would.
        String[] actionScriptVersions = { i18n.translate("2.0"), i18n.translate("3.0") };
        actionScriptVersionCombo = new JComboBox(actionScriptVersions);
        actionScriptVersionLabel.setLabelFor(actionScriptVersionCombo);
        
        generateImportDependenciesCheck = new JCheckBox(i18n.translate("Generate <<import>> dependencies"));

        // Starts at -1 so the first ++l gives row 0. Each ++l opens a new row, and a plain l
        // places the second control on the same row as its label.
        int l = -1; // Line number.
        // The top inset is scaled through UiScale for the current display scale.
        GridBagHelper.setInsets(UiScale.getInstance().scale(2), 0, 0, 0);

        GridBagHelper.add(this, attributePrefixLabel, 0, ++l, GridBagConstraints.WEST);
        GridBagHelper.add(this, attributePrefixField, 1, l, true, false);
        GridBagHelper.add(this, parameterPrefixLabel, 0, ++l, GridBagConstraints.WEST);
        GridBagHelper.add(this, parameterPrefixField, 1, l, true, false);
        GridBagHelper.add(this, includeLinkedProjectsCheck, 0, ++l, 2, 1, true, false);
        GridBagHelper.add(this, indentationLabel, 0, ++l, GridBagConstraints.WEST);
        GridBagHelper.add(this, indentationPanel, 1, l, true, false);
        GridBagHelper.add(this, generateUnnamedAttributeCheck, 0, ++l, 2, 1, true, false);
        GridBagHelper.add(this, unnamedAttributeLabel, 0, ++l, GridBagConstraints.WEST);
        GridBagHelper.add(this, classnameFieldContainer, 1, l, true, false);
        GridBagHelper.add(this, invalidCharLabel, 0, ++l, GridBagConstraints.WEST);
        GridBagHelper.add(this, invalidCharField, 1, l, true, false);
        GridBagHelper.add(this, defaultAttributeTypeLabel, 0, ++l, GridBagConstraints.WEST);
        GridBagHelper.add(this, defaultAttributeTypeField, 1, l, true, false);
        GridBagHelper.add(this, defaultParameterTypeLabel, 0, ++l, GridBagConstraints.WEST);
        GridBagHelper.add(this, defaultParameterTypeField, 1, l, true, false);
        GridBagHelper.add(this, defaultOperationReturnTypeLabel, 0, ++l, GridBagConstraints.WEST);
        GridBagHelper.add(this, defaultOperationReturnTypeField, 1, l, true, false);
        GridBagHelper.add(this, generateImportDependenciesCheck, 0, ++l, 2, 1, true, false);
        GridBagHelper.add(this, implementAbstractOperationsCheck, 0, ++l, 2, 1, true, false);
        GridBagHelper.add(this, generateAssociationOperationsCheck, 0, ++l, 2, 1, true, false);
        GridBagHelper.add(this, generateSimpleCollectionOperationsCheck, 0, ++l, 2, 1, true, false);
        GridBagHelper.add(this, generateAdditionalCollectionOperationsCheck, 0, ++l, 2, 1, true, false);
        GridBagHelper.add(this, localVariablePrefixLabel, 0, ++l, GridBagConstraints.WEST);
        GridBagHelper.add(this, localVariablePrefixField, 1, l, true, false);
        GridBagHelper.add(this, actionScriptVersionLabel, 0, ++l, GridBagConstraints.WEST);
        GridBagHelper.add(this, actionScriptVersionCombo, 1, l, true, false);
        // An empty label in the last row. It is the only cell added with both trailing flags true.
        GridBagHelper.add(this, new JLabel(), 0, ++l, 2, 1, true, true);

        // Pairs with setInsets above and runs after the last add.
        GridBagHelper.reset();
    }

    /**
     * Both controls depend on the same check box. Disabling them leaves the field's text in place,
     * and saveSettings still stores it.
     */
    protected void updateEnablement() {
        unnamedAttributeField.setEnabled(generateUnnamedAttributeCheck.isSelected());
        classnameButton.setEnabled(generateUnnamedAttributeCheck.isSelected());
    }

    @Override
    public void loadSettings(PartialSettings settings) {
    	// Settings must be an ActionScriptOptions; any other PartialSettings makes the cast throw
    	// ClassCastException.
    	ActionScriptOptions at = (ActionScriptOptions) settings;
        attributePrefixField.setText(at.getAttributePrefix());
        parameterPrefixField.setText(at.getParameterPrefix());
        includeLinkedProjectsCheck.setSelected(at.isAllowFromLinkedProject());
        String indentation = at.getIndentation();
        // Turns real tabs into visible tokens; for example, an indentation of two tab characters
        // shows as "<TAB><TAB>".
        indentation = ObjectUtil.replaceAll(indentation, "\t", TAB_TOKEN);
        indentationField.setText(indentation);
        generateUnnamedAttributeCheck.setSelected(at.isGenerateUnnamedAttribute());
        unnamedAttributeField.setText(at.getUnnamedAttribute());
        invalidCharField.setText(at.getInvalidCharReplacement());
        defaultAttributeTypeField.setText(at.getDefaultAttributeType());
        defaultParameterTypeField.setText(at.getDefaultParameterType());
        defaultOperationReturnTypeField.setText(at.getDefaultOperationReturnType());
        implementAbstractOperationsCheck.setSelected(at.isImplementAbstractOperations());
        generateAssociationOperationsCheck.setSelected(at.isGenerateAssociationOperations());
        generateSimpleCollectionOperationsCheck.setSelected(at.isGenerateSimpleCollectionOperations());
        generateAdditionalCollectionOperationsCheck.setSelected(at.isGenerateAdditionalCollectionOperations());
        localVariablePrefixField.setText(at.getLocalVariablePrefix());
        // The stored version is used directly as the combo index, so 0 selects "2.0" and 1 selects
        // "3.0".
        actionScriptVersionCombo.setSelectedIndex(at.getVersion());
        generateImportDependenciesCheck.setSelected(at.isGenerateDependencies());
        // Called explicitly because setSelected on a JCheckBox does not fire the ActionEvent that
        // UnnamedAttributeToggleListener listens for.
        updateEnablement();
    }

    @Override
    public void saveSettings(PartialSettings settings) {
    	ActionScriptOptions at = (ActionScriptOptions) settings;
        at.setAttributePrefix(attributePrefixField.getText());
        at.setParameterPrefix(parameterPrefixField.getText());
        at.setAllowFromLinkedProject(includeLinkedProjectsCheck.isSelected());
        String indentation = indentationField.getText();
        // Every "<TAB>" becomes a tab, including any the user typed by hand; for example, "<TAB>
        // " is saved as a tab followed by two spaces.
        indentation = ObjectUtil.replaceAll(indentation, TAB_TOKEN, "\t");
        at.setIndentation(indentation);
        at.setGenerateUnnamedAttribute(generateUnnamedAttributeCheck.isSelected());
        // Saved even when the field is disabled, so the value survives while the check box is off.
        at.setUnnamedAttribute(unnamedAttributeField.getText());
        at.setInvalidCharReplacement(invalidCharField.getText());
        at.setDefaultAttributeType(defaultAttributeTypeField.getText());
        at.setDefaultParameterType(defaultParameterTypeField.getText());
        at.setDefaultOperationReturnType(defaultOperationReturnTypeField.getText());
        at.setImplementAbstractOperations(implementAbstractOperationsCheck.isSelected());
        at.setGenerateAssociationOperations(generateAssociationOperationsCheck.isSelected());
        at.setGenerateSimpleCollectionOperations(generateSimpleCollectionOperationsCheck.isSelected());
        at.setGenerateAdditionalCollectionOperations(generateAdditionalCollectionOperationsCheck.isSelected());
        at.setLocalVariablePrefix(localVariablePrefixField.getText());
        // The combo index is narrowed to a byte, which is the form loadSettings reads back through
        // getVersion.
        at.setVersion((byte) actionScriptVersionCombo.getSelectedIndex());
        at.setGenerateDependencies(generateImportDependenciesCheck.isSelected());
    }
}
