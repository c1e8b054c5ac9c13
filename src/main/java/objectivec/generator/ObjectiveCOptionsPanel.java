/*
 * Settings editor for Objective-C generation options. initComponents builds labels, text fields,
 * check boxes and an association combo, then places them in a two-column grid one row at a time.
 * loadSettings copies an ObjectiveCOptions into the widgets and saveSettings writes them back.
 * Tabs in the indentation are shown as the <TAB> token and converted back on save. Small listener
 * classes for the Tab and Classname buttons, the unnamed-attribute toggle and the void-type focus
 * checks edit the package-private fields directly. The unnamed-attribute field and Classname
 * button are enabled only while their check box is selected.
 */
package objectivec.generator;

import com.vp.instantgenerator.objectivec.IObjectiveCTemplateConstant;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.i18n.LanguageManager;
import app.layout.GridBagHelper;
import app.codegen4.ObjectUtil;
import app.util.UiScale;

public class ObjectiveCOptionsPanel extends SettingsEditor implements
		IObjectiveCTemplateConstant {
	/**
	 * Text shown in the indentation field for each tab character. loadSettings and saveSettings
	 * convert between the two.
	 */
	public static final String TAB_TOKEN = "<TAB>";
	/**
	 * Token that the Classname button inserts into the unnamed-attribute text.
	 */
	public static final String CLASSNAME_TOKEN = "${classname}";
	private static final long serialVersionUID = -7503975409023962331L;
	private JTextField attributePrefixField;
	private JTextField parameterPrefixField;
	private JCheckBox includeReferencedCheckBox;
	/**
	 * Package-private so TabInsertListener can read and rewrite its text and caret.
	 */
	JTextField indentationField;
	private JCheckBox unnamedAttributeCheckBox;
	/**
	 * Package-private for ClassnameInsertListener. It is enabled only while the unnamed-attribute
	 * check box is selected.
	 */
	JTextField unnamedAttributeField;
	private JButton classnameButton;
	private JTextField invalidCharReplacementField;
	/**
	 * Package-private so VoidAttributeTypeFocusListener can check its text when focus leaves.
	 */
	JTextField defaultAttributeTypeField;
	/**
	 * Package-private so VoidParameterTypeFocusListener can check its text when focus leaves.
	 */
	JTextField defaultParameterTypeField;
	private JTextField defaultReturnTypeField;
	private JCheckBox implementAbstractCheckBox;
	private JCheckBox associationOperationsCheckBox;
	private JCheckBox simpleCollectionCheckBox;
	private JCheckBox additionalCollectionCheckBox;
	private JTextField localVariablePrefixField;
	private JCheckBox explicitTypeCheckBox;
	/**
	 * The selected index itself is what loadSettings and saveSettings exchange with the options,
	 * so item order matters.
	 */
	private JComboBox associationImplCombo;
	private JCheckBox importDependenciesCheckBox;
	private JCheckBox defaultNSObjectCheckBox;

	public ObjectiveCOptionsPanel() {
		this.initComponents();
	}

	/**
	 * Creates and wires every widget first, then adds them to the grid. The order of the add calls
	 * together with ++row fixes the on-screen order.
	 */
	protected void initComponents() {
		this.setLayout(new GridBagLayout());
		LanguageManager res = LanguageManager.getInstance();
		JLabel attributePrefixLabel = new JLabel(res.translate("Attribute prefix: "));
		this.attributePrefixField = new JTextField();
		attributePrefixLabel.setLabelFor(this.attributePrefixField);
		JLabel parameterPrefixLabel = new JLabel(res.translate("Parameter prefix: "));
		this.parameterPrefixField = new JTextField();
		parameterPrefixLabel.setLabelFor(this.parameterPrefixField);
		this.includeReferencedCheckBox = new JCheckBox(res.translate("Include referenced projects"));
		JLabel indentationLabel = new JLabel(res.translate("Indentation: "));
		this.indentationField = new JTextField();
		indentationLabel.setLabelFor(this.indentationField);
		JButton tabButton = new JButton(res.translate("Tab"));
		// The indentation field fills the centre and the Tab button sits to its east, so both
		// share one grid cell.
		JComponent indentationParent = new IndentationPanel(this);
		indentationParent.setLayout(new BorderLayout());
		indentationParent.add(this.indentationField, "Center");
		indentationParent.add(tabButton, "East");
		tabButton.addActionListener(new TabInsertListener(this));
		this.unnamedAttributeCheckBox = new JCheckBox(res.translate("Generate unnamed attribute"));
		JLabel unnamedAttibuteLabel = new JLabel(res.translate("Unnamed attribute: "));
		this.unnamedAttributeField = new JTextField();
		unnamedAttibuteLabel.setLabelFor(this.unnamedAttributeField);
		this.classnameButton = new JButton(res.translate("Classname"));
		// The Classname button is kept as a field so updateUnnamedAttributeState can enable or
		// disable it.
		JComponent unnamedAttributeParent = new ClassnamePanel(this);
		unnamedAttributeParent.setLayout(new BorderLayout());
		unnamedAttributeParent.add(this.unnamedAttributeField, "Center");
		unnamedAttributeParent.add(this.classnameButton, "East");
		this.classnameButton.addActionListener(new ClassnameInsertListener(this));
		this.unnamedAttributeCheckBox
				.addActionListener(new UnnamedAttributeToggleListener(this));
		JLabel charReplLabel = new JLabel(res.translate("Invalid char replacement: "));
		this.invalidCharReplacementField = new JTextField();
		charReplLabel.setLabelFor(this.invalidCharReplacementField);
		JLabel typeLabel = new JLabel(res.translate("Default attribute type: "));
		this.defaultAttributeTypeField = new JTextField();
		typeLabel.setLabelFor(this.defaultAttributeTypeField);
		JLabel parameterTypeLabel = new JLabel(res.translate("Default parameter type: "));
		this.defaultParameterTypeField = new JTextField();
		parameterTypeLabel.setLabelFor(this.defaultParameterTypeField);
		// Warns and returns focus when a void type is entered as the default attribute type. The
		// return-type field gets no such check.
		this.defaultAttributeTypeField
				.addFocusListener(new VoidAttributeTypeFocusListener(this, res));
		JLabel returnTypeLabel = new JLabel(res.translate("Default operation return type: "));
		this.defaultReturnTypeField = new JTextField();
		returnTypeLabel.setLabelFor(this.defaultReturnTypeField);
		// This listener is attached to the parameter-type field, even though it is registered
		// after the return-type field is created.
		this.defaultParameterTypeField
				.addFocusListener(new VoidParameterTypeFocusListener(this, res));
		this.implementAbstractCheckBox = new JCheckBox(
				res.translate("Implement abstract operations"));
		this.associationOperationsCheckBox = new JCheckBox(
				res.translate("Generate association operations"));
		this.simpleCollectionCheckBox = new JCheckBox(
				res.translate("Generate simple collection operations"));
		this.additionalCollectionCheckBox = new JCheckBox(
				res.translate("Generate additional collection operations"));
		JLabel localVarPrefix = new JLabel(res.translate("Local variable prefix: "));
		this.localVariablePrefixField = new JTextField();
		localVarPrefix.setLabelFor(this.localVariablePrefixField);
		JLabel associationImplLabel = new JLabel(res.translate("Association implementation: "));
		// Keep Array at index 0 and NSMutableArray at index 1, because stored settings refer to
		// these positions.
		this.associationImplCombo = new JComboBox(new String[] {
				res.translate("Array"), res.translate("NSMutableArray") });
		associationImplLabel.setLabelFor(this.associationImplCombo);
		this.explicitTypeCheckBox = new JCheckBox(res.translate("Explicit Type in Declaration"));
		this.importDependenciesCheckBox = new JCheckBox(
				res.translate("Generate <<import>> dependencies"));
		this.defaultNSObjectCheckBox = new JCheckBox(res.translate("Default class type NSObject"));
		// Starts at -1 so the first ++row places the explicit-type check box in row 0. Each later
		// ++row opens a new grid row.
		int row = -1;
		// Sets a scaled top inset of 2 in GridBagHelper before any cell is added.
		// GridBagHelper.reset() is called once the layout is done.
		GridBagHelper.setInsets(UiScale.getInstance().scale(2), 0, 0, 0);
		// Check boxes start at column 0 with a width argument of 2. Labelled rows put the label in
		// column 0 and its field in column 1.
		GridBagHelper.addCell(this, this.explicitTypeCheckBox, 0, ++row, 2, 1, true,
				false);
		GridBagHelper.addCell(this, this.defaultNSObjectCheckBox, 0, ++row, 2, 1, true,
				false);
		++row;
		GridBagHelper.addAnchored(this, attributePrefixLabel, 0, row, 17);
		GridBagHelper.addFilled(this, this.attributePrefixField, 1, row, true, false);
		++row;
		GridBagHelper.addAnchored(this, parameterPrefixLabel, 0, row, 17);
		GridBagHelper.addFilled(this, this.parameterPrefixField, 1, row, true, false);
		// The inline ++row gives the include check box its own row right after the parameter
		// prefix.
		GridBagHelper.addCell(this, this.includeReferencedCheckBox, 0, ++row, 2,
				1, true, false);
		++row;
		GridBagHelper.addAnchored(this, indentationLabel, 0, row, 17);
		GridBagHelper.addFilled(this, indentationParent, 1, row, true, false);
		// The unnamed-attribute check box takes its own row directly above the field it controls.
		GridBagHelper.addCell(this, this.unnamedAttributeCheckBox, 0, ++row,
				2, 1, true, false);
		++row;
		GridBagHelper.addAnchored(this, unnamedAttibuteLabel, 0, row, 17);
		GridBagHelper.addFilled(this, unnamedAttributeParent, 1, row, true, false);
		++row;
		GridBagHelper.addAnchored(this, charReplLabel, 0, row, 17);
		GridBagHelper
				.addFilled(this, this.invalidCharReplacementField, 1, row, true, false);
		++row;
		GridBagHelper.addAnchored(this, typeLabel, 0, row, 17);
		GridBagHelper.addFilled(this, this.defaultAttributeTypeField, 1, row, true,
				false);
		++row;
		GridBagHelper.addAnchored(this, parameterTypeLabel, 0, row, 17);
		GridBagHelper.addFilled(this, this.defaultParameterTypeField, 1, row, true,
				false);
		++row;
		GridBagHelper.addAnchored(this, returnTypeLabel, 0, row, 17);
		GridBagHelper.addFilled(this, this.defaultReturnTypeField, 1, row, true,
				false);
		GridBagHelper.addCell(this, this.importDependenciesCheckBox, 0, ++row,
				2, 1, true, false);
		GridBagHelper.addCell(this, this.implementAbstractCheckBox, 0, ++row, 2,
				1, true, false);
		GridBagHelper.addCell(this, this.associationOperationsCheckBox, 0, ++row,
				2, 1, true, false);
		GridBagHelper.addCell(this, this.simpleCollectionCheckBox, 0, ++row, 2,
				1, true, false);
		GridBagHelper.addCell(this, this.additionalCollectionCheckBox, 0, ++row, 2,
				1, true, false);
		++row;
		GridBagHelper.addAnchored(this, localVarPrefix, 0, row, 17);
		GridBagHelper.addFilled(this, this.localVariablePrefixField, 1, row, true,
				false);
		++row;
		GridBagHelper.addAnchored(this, associationImplLabel, 0, row, 17);
		GridBagHelper.addFilled(this, this.associationImplCombo, 1, row, true,
				false);
		// A blank label in a final row is the only cell added with both trailing flags true.
		GridBagHelper.addCell(this, new JLabel(), 0, ++row, 2, 1, true, true);
		GridBagHelper.reset();
	}

	/**
	 * Enables or disables the unnamed-attribute field and Classname button together from the check
	 * box. It runs after loading and on every toggle.
	 */
	protected void updateUnnamedAttributeState() {
		this.unnamedAttributeField.setEnabled(this.unnamedAttributeCheckBox
				.isSelected());
		this.classnameButton.setEnabled(this.unnamedAttributeCheckBox
				.isSelected());
	}

	@Override
	public void loadSettings(PartialSettings settings) {
		// Any PartialSettings other than ObjectiveCOptions makes this cast throw
		// ClassCastException.
		ObjectiveCOptions options = (ObjectiveCOptions) settings;
		this.attributePrefixField.setText(options.getAttributePrefix());
		this.parameterPrefixField.setText(options.getParameterPrefix());
		this.includeReferencedCheckBox.setSelected(options
				.isAllowFromLinkedProject());
		// Each stored tab is shown as <TAB>. For example, two tabs followed by a space display as
		// <TAB><TAB> and a space.
		String indent = ObjectUtil.replaceAll(options.getIndentation(), "\t",
				"<TAB>");
		this.indentationField.setText(indent);
		this.unnamedAttributeCheckBox.setSelected(options
				.isGenerateUnnamedAttribute());
		this.unnamedAttributeField.setText(options.getUnnamedAttribute());
		this.invalidCharReplacementField.setText(options
				.getInvalidCharReplacement());
		this.defaultAttributeTypeField
				.setText(options.getDefaultAttributeType());
		this.defaultParameterTypeField.setText(options
				.getDefaultParameterType());
		this.defaultReturnTypeField.setText(options
				.getDefaultOperationReturnType());
		this.implementAbstractCheckBox.setSelected(options
				.isImplementAbstractOperations());
		this.associationOperationsCheckBox.setSelected(options
				.isGenerateAssociationOperations());
		this.simpleCollectionCheckBox.setSelected(options
				.isGenerateSimpleCollectionOperations());
		this.additionalCollectionCheckBox.setSelected(options
				.isGenerateAdditionalCollectionOperations());
		this.localVariablePrefixField.setText(options
				.getLocalVariablePrefix());
		this.explicitTypeCheckBox.setSelected(options
				.isExplicitTypeInDeclaration());
		// The stored value is used directly as the combo index. Values outside -1 to 1 make
		// JComboBox throw IllegalArgumentException.
		this.associationImplCombo.setSelectedIndex(options
				.getAssociationImplementation());
		this.importDependenciesCheckBox.setSelected(options
				.isGenerateDependencies());
		this.defaultNSObjectCheckBox.setSelected(options
				.isDefaultClassTypeNsobject());
		// Must run after the check box is set, so the enabled state matches the loaded value.
		this.updateUnnamedAttributeState();
	}

	@Override
	public void saveSettings(PartialSettings settings) {
		ObjectiveCOptions options = (ObjectiveCOptions) settings;
		options.setAttributePrefix(this.attributePrefixField.getText());
		options.setParameterPrefix(this.parameterPrefixField.getText());
		options.setAllowFromLinkedProject(this.includeReferencedCheckBox
				.isSelected());
		String indent = this.indentationField.getText();
		// Each <TAB> becomes a real tab again. For example, "<TAB>  " saves as a tab followed by
		// two spaces, and tabs typed directly are kept as they are.
		indent = ObjectUtil.replaceAll(indent, "<TAB>", "\t");
		options.setIndentation(indent);
		options.setGenerateUnnamedAttribute(this.unnamedAttributeCheckBox
				.isSelected());
		options.setUnnamedAttribute(this.unnamedAttributeField.getText());
		options.setInvalidCharReplacement(this.invalidCharReplacementField
				.getText());
		options.setDefaultAttributeType(this.defaultAttributeTypeField
				.getText());
		options.setDefaultParameterType(this.defaultParameterTypeField
				.getText());
		options.setDefaultOperationReturnType(this.defaultReturnTypeField
				.getText());
		options.setImplementAbstractOperations(this.implementAbstractCheckBox
				.isSelected());
		options.setGenerateAssociationOperations(this.associationOperationsCheckBox
				.isSelected());
		options.setGenerateSimpleCollectionOperations(this.simpleCollectionCheckBox
				.isSelected());
		options.setGenerateAdditionalCollectionOperations(this.additionalCollectionCheckBox
				.isSelected());
		options.setLocalVariablePrefix(this.localVariablePrefixField.getText());
		options.setExplicitTypeInDeclaration(this.explicitTypeCheckBox
				.isSelected());
		// The index is narrowed to a byte. With no selection JComboBox returns -1, which is then
		// stored.
		options.setAssociationImplementation((byte) this.associationImplCombo
				.getSelectedIndex());
		options.setGenerateDependencies(this.importDependenciesCheckBox
				.isSelected());
		options.setDefaultClassTypeNsobject(this.defaultNSObjectCheckBox
				.isSelected());
	}

}
