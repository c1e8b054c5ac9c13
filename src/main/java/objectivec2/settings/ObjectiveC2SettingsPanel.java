/*
 * Full editor for every ObjectiveC2Settings option, laid out as a two-column grid of labels and
 * fields plus full-width checkboxes. initComponents, run once from the constructor, creates the
 * widgets and wires helper listeners from this package that reach back through package-level
 * fields. TabInsertListener and ClassnameInsertListener splice tokens into text fields, two focus
 * listeners reject default types that ObjectiveC2Utilities.isVoidType flags, and
 * UpdateEnabledListener keeps the unnamed-attribute controls in step with their checkbox.
 * loadSettings fills the widgets from an ObjectiveC2Settings and saveSettings writes them back,
 * translating tab characters to and from the visible <TAB> token.
 */
package objectivec2.settings;

import com.vp.instantgenerator.objectivec2.IObjectiveC2TemplateConstant;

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

public class ObjectiveC2SettingsPanel extends SettingsEditor implements IObjectiveC2TemplateConstant {
    /**
     * Text shown in place of each tab character: loadSettings turns each "\t" into it, and
     * saveSettings turns it back.
     */
    public static final String TAB_TOKEN = "<TAB>";
    /**
     * Placeholder inserted by the Classname button; ClassnameInsertListener spells out the same
     * literal.
     */
    public static final String CLASSNAME_TOKEN = "${classname}";

    private static final long serialVersionUID = -7503975409023962331L;
    private JTextField attributePrefixField;
    private JTextField parameterPrefixField;
    /**
     * Edits the allow-from-linked-project option, which ObjectiveC2Settings uses without declaring
     * it.
     */
    private JCheckBox includeReferencedCheckBox;

    /**
     * Package-level rather than private because TabInsertListener reads and rewrites it.
     */
    JTextField indentationField;

    private JCheckBox generateUnnamedCheckBox;
    /**
     * Package-level so ClassnameInsertListener can edit it; updateUnnamedAttributeEnabled ties its
     * enabled state to generateUnnamedCheckBox.
     */
    JTextField unnamedAttributeField;
    private JButton classnameButton;
    private JTextField invalidCharReplacementField;
    /**
     * Package-level so the two focus listeners can read, refocus and select these fields.
     */
    JTextField defaultAttributeTypeField;
    JTextField defaultParameterTypeField;
    private JTextField defaultOperationReturnTypeField;

    private JCheckBox implementAbstractCheckBox;

    private JTextField localVariablePrefixField;
    private JCheckBox generateDependenciesCheckBox;

    private JCheckBox defaultClassNsObjectCheckBox;

    public ObjectiveC2SettingsPanel() {
        super();
        this.initComponents();
    }

    protected void initComponents() {
        this.setLayout(new GridBagLayout());

        LanguageManager messages = LanguageManager.getInstance();

        JLabel attributePrefixLabel = new JLabel(messages.translate("Attribute prefix: "));
        attributePrefixField = new JTextField();
        attributePrefixLabel.setLabelFor(attributePrefixField);

        JLabel parameterPrefixLabel = new JLabel(messages.translate("Parameter prefix: "));
        parameterPrefixField = new JTextField();
        parameterPrefixLabel.setLabelFor(parameterPrefixField);

        includeReferencedCheckBox = new JCheckBox(messages.translate("Include referenced projects"));
        
        JLabel indentationLabel = new JLabel(messages.translate("Indentation: "));
        indentationField = new JTextField();
        indentationLabel.setLabelFor(indentationField);

        // The Tab button sits east of the indentation field inside IndentationPanel, which groups
        // the two in a BorderLayout.
        JButton tabButton = new JButton(messages.translate("Tab"));
        JComponent indentationPanel = new IndentationPanel(this);
        indentationPanel.setLayout(new BorderLayout());
        indentationPanel.add(indentationField, BorderLayout.CENTER);
        indentationPanel.add(tabButton, BorderLayout.EAST);
        tabButton.addActionListener(
                new TabInsertListener(this));
        
        generateUnnamedCheckBox = new JCheckBox(messages.translate("Generate unnamed attribute"));
        JLabel unnamedAttributeLabel = new JLabel(messages.translate("Unnamed attribute: "));
        unnamedAttributeField = new JTextField();
        unnamedAttributeLabel.setLabelFor(unnamedAttributeField);
        classnameButton = new JButton(messages.translate("Classname"));
        JComponent classnamePanel = new ClassnameInputPanel(this);
        classnamePanel.setLayout(new BorderLayout());
        classnamePanel.add(unnamedAttributeField, BorderLayout.CENTER);
        classnamePanel.add(classnameButton, BorderLayout.EAST);

        // Clicking the checkbox re-runs updateUnnamedAttributeEnabled, so the field and the
        // Classname button follow its selection immediately rather than only on the next load.
        classnameButton.addActionListener(new ClassnameInsertListener(this));
        generateUnnamedCheckBox.addActionListener(new UpdateEnabledListener(this));
        
        JLabel invalidCharReplacementLabel = new JLabel(messages.translate("Invalid char replacement: "));
        invalidCharReplacementField = new JTextField();
        invalidCharReplacementLabel.setLabelFor(invalidCharReplacementField);
        
        JLabel defaultAttributeTypeLabel = new JLabel(messages.translate("Default attribute type: "));
        defaultAttributeTypeField = new JTextField();
        defaultAttributeTypeLabel.setLabelFor(defaultAttributeTypeField);
        
        JLabel defaultParameterTypeLabel = new JLabel(messages.translate("Default parameter type: "));
        defaultParameterTypeField = new JTextField();
        defaultParameterTypeLabel.setLabelFor(defaultParameterTypeField);
        // Only the attribute and parameter type fields get focus checks; the operation return type
        // field, whose setting falls back to "void", has none.
        defaultAttributeTypeField.addFocusListener(new AttributeTypeFocusListener(this, messages));

        JLabel defaultOperationReturnTypeLabel = new JLabel(messages.translate("Default operation return type: "));
        defaultOperationReturnTypeField = new JTextField();
        defaultOperationReturnTypeLabel.setLabelFor(defaultOperationReturnTypeField);
        defaultParameterTypeField.addFocusListener(new ParameterTypeFocusListener(this, messages));
        
        implementAbstractCheckBox = new JCheckBox(messages.translate("Implement abstract operations"));
        
        JLabel localVariablePrefixLabel = new JLabel(messages.translate("Local variable prefix: "));
        localVariablePrefixField = new JTextField();
        localVariablePrefixLabel.setLabelFor(localVariablePrefixField);

        generateDependenciesCheckBox = new JCheckBox(messages.translate("Generate <<import>> dependencies"));
        // Created last but placed first in the grid, at row 0.
        defaultClassNsObjectCheckBox = new JCheckBox(messages.translate("Default class type NSObject"));

        // The row index starts at -1 and is pre-incremented for each new row, so the NSObject
        // checkbox lands on row 0 and each label shares a row with its field.
        int row = -1;
        // Helper insets are set before any add and reset after the last one, so the scaled top gap
        // of 2 is not left on the helper for layouts built later.
        GridBagHelper.setInsets(UiScale.getInstance().scale(2), 0, 0, 0);
        GridBagHelper.addSpanning(this, defaultClassNsObjectCheckBox, 0, ++row, 2, 1, true, false);

        // attribute-prefix
        GridBagHelper.addWithAnchor(this, attributePrefixLabel, 0, ++row, GridBagConstraints.WEST);
        GridBagHelper.addWithFill(this, attributePrefixField, 1, row, true, false);

        // parameter prefix
        GridBagHelper.addWithAnchor(this, parameterPrefixLabel, 0, ++row, GridBagConstraints.WEST);
        GridBagHelper.addWithFill(this, parameterPrefixField, 1, row, true, false);
        
        GridBagHelper.addSpanning(this, includeReferencedCheckBox, 0, ++row, 2, 1, true, false);

        // indentation
        GridBagHelper.addWithAnchor(this, indentationLabel, 0, ++row, GridBagConstraints.WEST);
        // The indentation row holds the whole IndentationPanel, so the field widens while the Tab
        // button stays at its east edge.
        GridBagHelper.addWithFill(this, indentationPanel, 1, row, true, false);
        
        // generate unnamed attribute
        GridBagHelper.addSpanning(this, generateUnnamedCheckBox, 0, ++row, 2, 1, true, false);
        // unnamed attribute
        GridBagHelper.addWithAnchor(this, unnamedAttributeLabel, 0, ++row, GridBagConstraints.WEST);
        GridBagHelper.addWithFill(this, classnamePanel, 1, row, true, false);
        
        // invalid char replacement
        GridBagHelper.addWithAnchor(this, invalidCharReplacementLabel, 0, ++row, GridBagConstraints.WEST);
        GridBagHelper.addWithFill(this, invalidCharReplacementField, 1, row, true, false);
        
        GridBagHelper.addWithAnchor(this, defaultAttributeTypeLabel, 0, ++row, GridBagConstraints.WEST);
        GridBagHelper.addWithFill(this, defaultAttributeTypeField, 1, row, true, false);
        
        GridBagHelper.addWithAnchor(this, defaultParameterTypeLabel, 0, ++row, GridBagConstraints.WEST);
        GridBagHelper.addWithFill(this, defaultParameterTypeField, 1, row, true, false);

        GridBagHelper.addWithAnchor(this, defaultOperationReturnTypeLabel, 0, ++row, GridBagConstraints.WEST);
        GridBagHelper.addWithFill(this, defaultOperationReturnTypeField, 1, row, true, false);

        GridBagHelper.addSpanning(this, generateDependenciesCheckBox, 0, ++row, 2, 1, true, false);

        GridBagHelper.addSpanning(this, implementAbstractCheckBox, 0, ++row, 2, 1, true, false);

        GridBagHelper.addWithAnchor(this, localVariablePrefixLabel, 0, ++row, GridBagConstraints.WEST);
        GridBagHelper.addWithFill(this, localVariablePrefixField, 1, row, true, false);

        // An empty spanning label closes the grid below the last setting.
        GridBagHelper.addSpanning(this, new JLabel(), 0, ++row, 2, 1, true, true);
        GridBagHelper.resetInsets();
    }

    /**
     * Both controls follow the same checkbox state. This runs at the end of loadSettings and from
     * UpdateEnabledListener on each checkbox action.
     */
    protected void updateUnnamedAttributeEnabled() {
        unnamedAttributeField.setEnabled(generateUnnamedCheckBox.isSelected());
        classnameButton.setEnabled(generateUnnamedCheckBox.isSelected());
    }

    @Override
    public void loadSettings(PartialSettings partialSettings) {
        // Any PartialSettings other than ObjectiveC2Settings fails here with a ClassCastException.
        ObjectiveC2Settings settings = (ObjectiveC2Settings)partialSettings;
        attributePrefixField.setText(settings.getAttributePrefix());
        parameterPrefixField.setText(settings.getParameterPrefix());
        includeReferencedCheckBox.setSelected(settings.isAllowFromLinkedProject());
        // Tabs become visible tokens for editing: the fallback "\t" shows as "<TAB>", and "\t\t"
        // shows as "<TAB><TAB>".
        String indentation = ObjectUtil.replaceAll(settings.getIndentation(), "\t", TAB_TOKEN);
        indentationField.setText(indentation);
        generateUnnamedCheckBox.setSelected(settings.isGenerateUnnamedAttribute());
        // Loaded before updateUnnamedAttributeEnabled runs, so the text is present even when the
        // field ends up disabled.
        unnamedAttributeField.setText(settings.getUnnamedAttribute());
        invalidCharReplacementField.setText(settings.getInvalidCharReplacement());
        defaultAttributeTypeField.setText(settings.getDefaultAttributeType());
        defaultParameterTypeField.setText(settings.getDefaultParameterType());
        defaultOperationReturnTypeField.setText(settings.getDefaultOperationReturnType());
        implementAbstractCheckBox.setSelected(settings.isImplementAbstractOperations());
        localVariablePrefixField.setText(settings.getLocalVariablePrefix());
        generateDependenciesCheckBox.setSelected(settings.isGenerateDependencies());
        defaultClassNsObjectCheckBox.setSelected(settings.isDefaultClassTypeNsobject());
        // Runs after the checkbox is set, so the enabled state reflects the loaded value instead
        // of the previous one.
        updateUnnamedAttributeEnabled();
    }

    @Override
    public void saveSettings(PartialSettings partialSettings) {
        ObjectiveC2Settings settings = (ObjectiveC2Settings)partialSettings;
        settings.setAttributePrefix(this.attributePrefixField.getText());
        settings.setParameterPrefix(this.parameterPrefixField.getText());
        settings.setAllowFromLinkedProject(this.includeReferencedCheckBox.isSelected());
        // Reverses the load conversion: "<TAB><TAB>" saves as two tab characters, including a
        // token typed by hand. Text without the token, such as four spaces, is saved unchanged.
        settings.setIndentation(ObjectUtil.replaceAll(
                this.indentationField.getText(), TAB_TOKEN, "\t"));
        settings.setGenerateUnnamedAttribute(this.generateUnnamedCheckBox.isSelected());
        // The unnamed attribute text is saved even while generation is unchecked, so the disabled
        // field keeps its value for later.
        settings.setUnnamedAttribute(this.unnamedAttributeField.getText());
        settings.setInvalidCharReplacement(this.invalidCharReplacementField.getText());
        settings.setDefaultAttributeType(this.defaultAttributeTypeField.getText());
        settings.setDefaultParameterType(this.defaultParameterTypeField.getText());
        settings.setDefaultOperationReturnType(this.defaultOperationReturnTypeField.getText());
        settings.setImplementAbstractOperations(this.implementAbstractCheckBox.isSelected());
        settings.setLocalVariablePrefix(this.localVariablePrefixField.getText());
        settings.setGenerateDependencies(this.generateDependenciesCheckBox.isSelected());
        settings.setDefaultClassTypeNsobject(this.defaultClassNsObjectCheckBox.isSelected());
    }
}
