/*
 * Builds the main C# options panel and moves values between its controls and a
 * CSharpGeneratorOption. buildUi creates each control, links labels to their fields and lays
 * everything out in a two-column grid. loadSettings fills the controls from the options, and
 * saveSettings writes them back, including the default types, referenced-projects flag and
 * association choice that the naming panel does not show. An MsNamingToggleListener disables the
 * prefix fields while the naming convention box is ticked.
 */
package v.csharp;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.i18n.LanguageManager;
import app.ui.LayoutComboRenderer;
import app.layout.GridBagHelper;
import app.util.UiScale;

public class CSharpOptionsPanel extends SettingsEditor {

	private static final long serialVersionUID = 406989910500968714L;

	/**
	 * Package-private, like followMsNamingConventionBox, so that MsNamingToggleListener can reach
	 * them.
	 */
	JTextField attributePrefixField;

	JTextField parameterPrefixField;

	/**
	 * Loaded from and saved to the allow-from-linked-project setting.
	 */
	private JCheckBox includeReferencedProjects;

	private JTextField defaultAttributeTypeField;

	private JTextField defaultParameterTypeField;

	private JTextField defaultOperationReturnTypeField;

	/**
	 * Its selected index is the stored association value: 0 for Array, 1 for ArrayList, 2 for the
	 * generic List.
	 */
	private JComboBox associationImplementationBox;

	private JCheckBox createFolderForPackageBox;

	private JCheckBox autoImplementAbstractMethodBox;

	JCheckBox followMsNamingConventionBox;

	private JCheckBox generateImportDependenciesBox;
	
	private JCheckBox dotNet4DefaultValueBox;

	/**
	 * The order matters: an entry's position is the number saveSettings stores and loadSettings
	 * selects. CSharpGeneratorOption narrows stored values to these three indexes.
	 */
	public static final String[] associationTypes = { "Array", "System.Collections.ArrayList",
			"System.Collections.Generic.List (Framework 2.0 or above)" };

	public CSharpOptionsPanel() {
		buildUi();
	}

	protected void buildUi() {
		setLayout(new GridBagLayout());

		LanguageManager lang = LanguageManager.getInstance();
		JLabel attributePrefixLabel = new JLabel(lang.translate("Attribute prefix:"));
		attributePrefixField = new JTextField();
		// setLabelFor ties each label to its control for Swing accessibility and mnemonic focus.
		attributePrefixLabel.setLabelFor(attributePrefixField);

		JLabel parameterPrefixLabel = new JLabel(lang.translate("Parameter prefix:"));
		parameterPrefixField = new JTextField();
		parameterPrefixLabel.setLabelFor(parameterPrefixField);

		includeReferencedProjects = new JCheckBox(lang.translate("Include referenced projects"));

		JLabel defaultAttributeTypeLabel = new JLabel(lang.translate("Default attribute type:"));
		defaultAttributeTypeField = new JTextField();
		defaultAttributeTypeLabel.setLabelFor(defaultAttributeTypeField);

		JLabel defaultParameterTypeLabel = new JLabel(lang.translate("Default parameter type:"));
		defaultParameterTypeField = new JTextField();
		defaultParameterTypeLabel.setLabelFor(defaultParameterTypeField);

		JLabel defaultOperationReturnTypeLabel;

		defaultOperationReturnTypeLabel = new JLabel(lang.translate("Default operation return type:"));
		defaultOperationReturnTypeField = new JTextField();
		defaultOperationReturnTypeLabel.setLabelFor(defaultOperationReturnTypeField);

		JLabel associationImplementationLabel = new JLabel(lang.translate("Association implementation:"));
		// A JComboBox built from an array starts with its first entry, Array, selected.
		associationImplementationBox = new JComboBox(associationTypes);
		associationImplementationBox.setRenderer(new LayoutComboRenderer());
		associationImplementationLabel.setLabelFor(associationImplementationBox);

		createFolderForPackageBox = new JCheckBox(lang.translate("Create folder for namespace"));

		autoImplementAbstractMethodBox = new JCheckBox(lang.translate("Auto implement base class abstract method"));

		followMsNamingConventionBox = new JCheckBox(lang.translate("Follow Microsoft naming convention"));

		generateImportDependenciesBox = new JCheckBox(lang.translate("Generate <<import>> dependencies"));

		dotNet4DefaultValueBox = new JCheckBox(lang.translate(".NET 4 parameter default value"));
		// Incremented before each row. The default types sit in rows 0, 1 and 3 around the
		// referenced-projects box in row 2. The association label and box take rows 4 and 5, the
		// filler label row 7, and the prefix fields rows 12 and 13.
		int row = -1;
		GridBagHelper.setInsets(UiScale.getInstance().scale(2), 0, 0, 0);

		GridBagHelper.addAnchored(this, defaultAttributeTypeLabel, 0, ++row, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, defaultAttributeTypeField, 1, row, true, false);

		GridBagHelper.addAnchored(this, defaultParameterTypeLabel, 0, ++row, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, defaultParameterTypeField, 1, row, true, false);
		GridBagHelper.addSpanned(this, includeReferencedProjects, 0, ++row, 2, 1, true, false);

		GridBagHelper.addAnchored(this, defaultOperationReturnTypeLabel, 0, ++row, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, defaultOperationReturnTypeField, 1, row, true, false);

		// The label spans both columns, so the combo box gets its own full-width row below it.
		GridBagHelper.addSpannedAnchored(this, associationImplementationLabel, 0, ++row, 2, 1, GridBagConstraints.WEST);
		GridBagHelper.addSpanned(this, associationImplementationBox, 0, ++row, 2, 1, true, false);
		GridBagHelper.addSpanned(this, createFolderForPackageBox, 0, ++row, 2, 1, true, false);
		// Empty label spanning both columns, with both trailing flags true; it sits between the
		// folder box and the remaining checkboxes.
		GridBagHelper.addSpanned(this, new JLabel(), 0, ++row, 2, 1, true, true);

		GridBagHelper.addSpanned(this, autoImplementAbstractMethodBox, 0, ++row, 2, 1, true, false);
		GridBagHelper.addSpanned(this, followMsNamingConventionBox, 0, ++row, 2, 1, true, false);
		GridBagHelper.addSpanned(this, generateImportDependenciesBox, 0, ++row, 2, 1, true, false);
		GridBagHelper.addSpanned(this, dotNet4DefaultValueBox, 0, ++row, 2, 1, true, false);

		GridBagHelper.addAnchored(this, attributePrefixLabel, 0, ++row, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, attributePrefixField, 1, row, true, false);

		GridBagHelper.addAnchored(this, parameterPrefixLabel, 0, ++row, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, parameterPrefixField, 1, row, true, false);

		// Clears the insets set on the static helper above.
		GridBagHelper.reset();

		// Fires only on later changes of the box, so loadSettings sets the initial enabled state
		// of the prefix fields itself.
		followMsNamingConventionBox.addItemListener(new MsNamingToggleListener(this));
	}

	@Override
	public void loadSettings(PartialSettings selection) {
		// Casts without a check, so any other PartialSettings type throws ClassCastException.
		CSharpGeneratorOption option = (CSharpGeneratorOption) selection;
		attributePrefixField.setText(option.getAttributePrefix());
		parameterPrefixField.setText(option.getParameterPrefix());
		includeReferencedProjects.setSelected(option.isAllowFromLinkedProject());
		defaultAttributeTypeField.setText(option.getDefaultAttributeType());
		defaultParameterTypeField.setText(option.getDefaultParameterType());
		defaultOperationReturnTypeField.setText(option.getDefaultOperationReturnType());
		createFolderForPackageBox.setSelected(option.isCreateFolderForPackage());
		autoImplementAbstractMethodBox.setSelected(option.isAutoImplementAbstractMethod());
		followMsNamingConventionBox.setSelected(option.isFollowingMSNamingConvention());
		// Needed because setSelected fires no item event when the box already holds that state.
		attributePrefixField.setEnabled(!followMsNamingConventionBox.isSelected());
		parameterPrefixField.setEnabled(!followMsNamingConventionBox.isSelected());
		// A value outside 0 to 2 matches no case and leaves the combo box on its current entry.
		switch (option.getAssociationImplementation()) {
		case 0:
			associationImplementationBox.setSelectedIndex(0);
			break;
		case 1:
			associationImplementationBox.setSelectedIndex(1);
			break;
		case 2:
			associationImplementationBox.setSelectedIndex(2);
			break;
		}
		generateImportDependenciesBox.setSelected(option.isGenerateImportDependencies());
		dotNet4DefaultValueBox.setSelected(option.isDotNet4DefaultValue());
	}

	@Override
	public void saveSettings(PartialSettings selection) {
		CSharpGeneratorOption option = (CSharpGeneratorOption) selection;
		// The prefixes are written even while their fields are disabled, so their text is kept.
		option.setAttributePrefix(attributePrefixField.getText());
		option.setParameterPrefix(parameterPrefixField.getText());
		option.setAllowFromLinkedProject(includeReferencedProjects.isSelected());
		option.setDefaultAttributeType(defaultAttributeTypeField.getText());
		option.setDefaultParameterType(defaultParameterTypeField.getText());
		option.setDefaultOperationReturnType(defaultOperationReturnTypeField.getText());
		option.setCreateFolderForPackage(createFolderForPackageBox.isSelected());
		option.setAutoImplementAbstractMethod(autoImplementAbstractMethodBox.isSelected());
		option.setFollowingMSNamingConvention(followMsNamingConventionBox.isSelected());
		// getSelectedIndex returns -1 when nothing is selected. That value, or any index outside 0
		// to 2, skips the write and leaves the stored association unchanged.
		switch (associationImplementationBox.getSelectedIndex()) {
		case 0:
			option.setAssociationImplementation(0);
			break;
		case 1:
			option.setAssociationImplementation(1);
			break;
		case 2:
			option.setAssociationImplementation(2);
			break;
		}
		option.setGenerateImportDependencies(generateImportDependenciesBox.isSelected());
		option.setDotNet4DefaultValue(dotNet4DefaultValueBox.isSelected());
	}
}
