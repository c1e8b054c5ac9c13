/*
 * Builds a Swing panel for the naming subset of the C# options and moves values between its
 * controls and a CSharpGeneratorOption. buildUi creates and places the controls, loadSettings
 * fills them from the options, and saveSettings writes them back. A NamingToggleListener on the
 * naming convention box keeps both prefix fields disabled while that box is ticked.
 */
package v.csharp;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.i18n.LanguageManager;
import app.layout.GridBagHelper;
import app.util.UiScale;

public class CSharpNamingOptionsPanel extends SettingsEditor {

	private static final long serialVersionUID = -7454841160770522556L;

	/**
	 * Package-private, along with parameterPrefixField and followMsNamingConventionBox, because
	 * NamingToggleListener reads them directly.
	 */
	JTextField attributePrefixField;

	JTextField parameterPrefixField;

	private JCheckBox createFolderBox;

	private JCheckBox implementAbstractMethodBox;

	JCheckBox followMsNamingConventionBox;

	private JCheckBox generateGlobalForNamespaceBox;

	private JCheckBox autoImplementedPropertiesBox;
	
	private JCheckBox dotNet4DefaultValueBox;

	public CSharpNamingOptionsPanel() {
		this.buildUi();
	}

	protected void buildUi() {
		this.setLayout(new GridBagLayout());

		LanguageManager lang = LanguageManager.getInstance();
		attributePrefixField = new JTextField();

		parameterPrefixField = new JTextField();

		followMsNamingConventionBox = new JCheckBox(lang.translate("Follow Microsoft naming convention"));

		createFolderBox = new JCheckBox(lang.translate("Create folder for namespace"));

		implementAbstractMethodBox = new JCheckBox(lang.translate("Implements abstract method"));

		generateGlobalForNamespaceBox = new JCheckBox(lang.translate("Generate global for namespace"));

		autoImplementedPropertiesBox = new JCheckBox(lang.translate("Auto-Implemented Properties"));

		dotNet4DefaultValueBox = new JCheckBox(lang.translate(".NET 4 parameter default value"));

		// Incremented before each use, so the first checkbox lands in row 0, the prefix fields in
		// rows 3 and 4, and the filler label in row 8.
		int row = -1;
		// The insets are set through static helper calls before the adds, and reset clears them
		// once the last component is placed.
		GridBagHelper.setInsets(UiScale.getInstance().scale(3), 0, 0, 0);

		GridBagHelper.addSpanned(this, createFolderBox, 0, ++row, 2, 1, true, false);
		GridBagHelper.addSpanned(this, implementAbstractMethodBox, 0, ++row, 2, 1, true, false);
		GridBagHelper.addSpanned(this, followMsNamingConventionBox, 0, ++row, 2, 1, true, false);
		GridBagHelper.addAnchored(this, new JLabel(lang.translate("Attribute prefix:")), 0, ++row, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, attributePrefixField, 1, row, true, false);
		GridBagHelper.addAnchored(this, new JLabel(lang.translate("Parameter prefix:")), 0, ++row, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, parameterPrefixField, 1, row, true, false);
		
		GridBagHelper.addSpanned(this, generateGlobalForNamespaceBox, 0, ++row, 2, 1, true, false);
		GridBagHelper.addSpanned(this, autoImplementedPropertiesBox, 0, ++row, 2, 1, true, false);
		GridBagHelper.addSpanned(this, dotNet4DefaultValueBox, 0, ++row, 2, 1, true, false);
		
		// Empty label spanning both columns in the last row; it is the only add here with both
		// trailing flags true.
		GridBagHelper.addSpanned(this, new JLabel(), 0, ++row, 2, 1, true, true);
		
		GridBagHelper.reset();

		// Reacts only to later changes of the box, so loadSettings sets the initial enabled state
		// of the prefix fields itself.
		followMsNamingConventionBox.addItemListener(new NamingToggleListener(this));
	}

	@Override
	public void loadSettings(PartialSettings selection) {
		CSharpGeneratorOption option = (CSharpGeneratorOption) selection;
		attributePrefixField.setText(option.getAttributePrefix());
		parameterPrefixField.setText(option.getParameterPrefix());
		createFolderBox.setSelected(option.isCreateFolderForPackage());
		implementAbstractMethodBox.setSelected(option.isAutoImplementAbstractMethod());
		followMsNamingConventionBox.setSelected(option.isFollowingMSNamingConvention());
		// Set explicitly because setSelected fires no item event when the box already has that
		// state. Relying on the listener alone could leave the prefix fields out of step with the
		// box.
		attributePrefixField.setEnabled(!followMsNamingConventionBox.isSelected());
		parameterPrefixField.setEnabled(!followMsNamingConventionBox.isSelected());
		generateGlobalForNamespaceBox.setSelected(option.isGenerateGlobalForNamespace());
		autoImplementedPropertiesBox.setSelected(option.isAutoImplementedProperties());
		dotNet4DefaultValueBox.setSelected(option.isDotNet4DefaultValue());
	}

	@Override
	public void saveSettings(PartialSettings selection) {
		CSharpGeneratorOption option = (CSharpGeneratorOption) selection;
		option.setAttributePrefix(attributePrefixField.getText());
		option.setParameterPrefix(parameterPrefixField.getText());
		option.setCreateFolderForPackage(createFolderBox.isSelected());
		option.setAutoImplementAbstractMethod(implementAbstractMethodBox.isSelected());
		option.setFollowingMSNamingConvention(followMsNamingConventionBox.isSelected());
		option.setGenerateGlobalForNamespace(generateGlobalForNamespaceBox.isSelected());
		option.setAutoImplementedProperties(autoImplementedPropertiesBox.isSelected());
		option.setDotNet4DefaultValue(dotNet4DefaultValueBox.isSelected());
	}
}
