/*
 * Swing editor for the PHP generator's settings. buildLayout places fields, check boxes and a
 * directory combo on a two-column grid; loadSettings fills them from a PhpSettings, and
 * saveSettings writes them back. Tabs in the indentation are shown as the <TAB> placeholder and
 * converted on load and on save. The most recently constructed panel is kept in a static field, so
 * PhpGenerator can reload it through refreshFrom after changing a setting during generation.
 * Helper classes in the package reach the indentation and unnamed-attribute fields directly
 * through package access.
 */
package app.zentafen;

import com.vp.instantgenerator.php.IZentaFenConstant;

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
import app.codegen4.ObjectUtil;
import app.i18n.LanguageManager;
import app.layout.GridBagHelper;
import app.util.UiScale;

public class PhpSettingsPanel extends SettingsEditor 
		implements IZentaFenConstant {
	/**
	 * Overwritten by every new panel and cleared only by clearInstance, so refreshFrom updates
	 * just the latest panel, even one that is no longer on screen.
	 */
	private static PhpSettingsPanel sInstance;
	
	/**
	 * Text shown in place of each tab character. InsertTabListener inserts it, and saveSettings
	 * turns it back into a tab.
	 */
	public static final String TAB_PLACEHOLDER = "<TAB>";
	public static final String CLASSNAME_PLACEHOLDER = "${classname}";
	
	private static final long serialVersionUID = -7638528011273377551L;
	
	private JTextField attributePrefixField;
	private JTextField parameterPrefixField;
	private JCheckBox includeReferencedCheckBox;
	/**
	 * Package-private so that InsertTabListener can read and rewrite its text and selection.
	 */
	JTextField indentationField;
	private JCheckBox generateUnnamedCheckBox;
	/**
	 * Package-private, so other classes in this package can use it directly.
	 */
	JTextField unnamedAttributeField;
	/**
	 * Enabled only while the generate-unnamed check box is selected, as updateEnabledStates sets
	 * it.
	 */
	private JButton classnameButton;
	private JTextField invalidCharField;
	private JCheckBox implementAbstractCheckBox;
	private JCheckBox associationCheckBox;
	private JCheckBox simpleCollectionCheckBox;
	private JCheckBox additionalCollectionCheckBox;
	private JTextField localVariablePrefixField;

	/**
	 * Index 0 means flat output and index 1 means following the package structure; loadSettings
	 * and saveSettings rely on this order.
	 */
	private JComboBox directoryComboBox;
	private JCheckBox generateDependenciesCheckBox;

	public static void refreshFrom(PhpSettings settings) {
		// Does nothing when no panel has been created since the last clearInstance.
		if (sInstance != null) {
			sInstance.loadSettings((PartialSettings) settings);
		}
	}
	
	public static void clearInstance() {
		sInstance = null;
	}
	
	public PhpSettingsPanel() {
		// Each new panel replaces the previous one as the panel that refreshFrom reloads.
		sInstance = this;
		
		buildLayout();
	}
	
	protected void buildLayout() {
		setLayout(new GridBagLayout());

		LanguageManager lang = LanguageManager.getInstance();
		
		// Label: 
		JLabel attributeLabel = new JLabel(lang.translate("Attribute prefix: "));
		this.attributePrefixField = new JTextField();
		attributeLabel.setLabelFor(this.attributePrefixField);
		
		// Label:
		JLabel parameterLabel = new JLabel(lang.translate("Parameter prefix: "));
		this.parameterPrefixField = new JTextField();
		parameterLabel.setLabelFor(this.parameterPrefixField);
		
		// CheckBox:
		this.includeReferencedCheckBox = new JCheckBox(lang
				.translate("Include referenced projects"));
		
		// Label: 
		JLabel indentationLabel = new JLabel(lang.translate("Indentation: "));
		this.indentationField = new JTextField();
		indentationLabel.setLabelFor(this.indentationField);
		
		// Panel: indentation panel
		JButton tabButton = new JButton(lang.translate("Tab"));
		JComponent indentationPanel = new IndentationPanel(this);
		// The field takes the centre and so fills the width, while the Tab button keeps its
		// preferred size to the right.
		indentationPanel.setLayout(new BorderLayout());
		indentationPanel.add(this.indentationField, BorderLayout.CENTER);
		indentationPanel.add(tabButton, BorderLayout.EAST);
		
		// Listener: insert-tab-listener
		tabButton.addActionListener(new InsertTabListener(this));
		
		// CheckBox:
		this.generateUnnamedCheckBox = new JCheckBox(lang
				.translate("Generate unnamed attribute"));
		
		// Label:
		JLabel unnamedAttributeLabel = new JLabel(lang
				.translate("Unnamed attribute: "));
		this.unnamedAttributeField = new JTextField();
		unnamedAttributeLabel.setLabelFor(this.unnamedAttributeField);
		
		// Button:
		this.classnameButton = new JButton(lang.translate("Classname"));
		
		// Panel: unnamed-attribute
		JComponent unnamedAttributePanel = new UnnamedAttributePanel(this);
		// Same arrangement as the indentation row: the field fills the centre and the Classname
		// button sits to the right.
		unnamedAttributePanel.setLayout(new BorderLayout());
		unnamedAttributePanel.add(this.unnamedAttributeField, BorderLayout.CENTER);
		unnamedAttributePanel.add(classnameButton, BorderLayout.EAST);
		
		// Listener: insert-classname-listener
		classnameButton.addActionListener(new InsertClassnameListener(this));
		
		// Listener: generate-unnamed-attribute
		this.generateUnnamedCheckBox.addActionListener(new PanelRefreshListener(this));
		
		// Label:
		JLabel invalidCharLabel = new JLabel(lang.translate(
				"Invalid char replacement: "));
		this.invalidCharField = new JTextField();
		invalidCharLabel.setLabelFor(this.invalidCharField);
		
		// CheckBox: 
		this.implementAbstractCheckBox = new JCheckBox(lang
				.translate("Implement abstract operations"));
		
		// CheckBox: 
		this.associationCheckBox = new JCheckBox(lang
				.translate("Generate association operations"));
		
		// CheckBox: 
		this.simpleCollectionCheckBox = new JCheckBox(lang
				.translate("Generate simple collection operations"));
		
		// CheckBox:
		this.additionalCollectionCheckBox = new JCheckBox(lang
				.translate("Generate additional collection operations"));
		
		// Label:
		JLabel localVariableLabel = new JLabel(lang
				.translate("Local variable prefix: "));
		this.localVariablePrefixField = new JTextField();
		localVariableLabel.setLabelFor(this.localVariablePrefixField);

		JLabel dirLabel = new JLabel(lang.translate("Directory: "));
		// The order of the entries sets the index mapping that loadSettings and saveSettings use.
		this.directoryComboBox = new JComboBox(new String[] {
			lang.translate("Flat level"), lang.translate("Follow package")
		});

		// CheckBox: generate import dependencies
		generateDependenciesCheckBox = new JCheckBox(lang
				.translate("Generate <<import>> dependencies"));

		// Starts at -1. Early rows increment it with line++ before placing, and later rows use
		// ++line inline. This gives rows 0 to 13 for the settings, with dependencies at 7 ahead of
		// the operation check boxes, and row 14 for the spacer.
		int line = -1;
		
		// Only the top inset is set, scaled through UiScale.
		GridBagHelper.setDefaultInsets(UiScale.getInstance().scale(2), 0, 0, 0);
		
		// -------------------------------------------------------------------------
		line++;
		
		// Label:
		GridBagHelper.addLabel(this, attributeLabel, 0, line, 17);
		
		// TextField:
		GridBagHelper.addField(this, this.attributePrefixField, 1, line, true, false);
		
		// -------------------------------------------------------------------------
		line++;
		
		// Label:
		GridBagHelper.addLabel(this, parameterLabel, 0, line, 17);
		
		// TextField:
		GridBagHelper.addField(this, this.parameterPrefixField, 1, line, true, false);
		
		// -------------------------------------------------------------------------
		line++;
		
		// CheckBox:
		GridBagHelper.addSpanning(this, this.includeReferencedCheckBox, 
				0, line, 2, 1, true, false);
		
		// -------------------------------------------------------------------------
		line++;
		
		// Label:
		GridBagHelper.addLabel(this, indentationLabel, 0, line, 17);
		
		// Panel:
		GridBagHelper.addField(this, indentationPanel, 1, line, true, false);
		
		// -------------------------------------------------------------------------
		line++;
		
		// CheckBox:
		GridBagHelper.addSpanning(this, this.generateUnnamedCheckBox, 
				0, line, 2, 1, true, false);
		
		// -------------------------------------------------------------------------
		line++;
		
		// Label:
		GridBagHelper.addLabel(this, unnamedAttributeLabel, 0, line, 17);
		
		// Panel:
		GridBagHelper.addField(this, unnamedAttributePanel, 1, line, true, false);
		
		// -------------------------------------------------------------------------
		line++;
		
		// Label:
		GridBagHelper.addLabel(this, invalidCharLabel, 0, line, 17);
		
		// TextField:
		GridBagHelper.addField(this, this.invalidCharField, 1, line, true, false);
		
		// CheckBox: generateDependenciesCheckBox
		GridBagHelper.addSpanning(this, generateDependenciesCheckBox, 0, ++line, 2, 1, true, false);

		// CheckBox:
		GridBagHelper.addSpanning(this, this.implementAbstractCheckBox, 
				0, ++line, 2, 1, true, false);
		
		// CheckBox:
		GridBagHelper.addSpanning(this, this.associationCheckBox, 
				0, ++line, 2, 1, true, false);
		
		// CheckBox:
		GridBagHelper.addSpanning(this, this.simpleCollectionCheckBox, 
				0, ++line, 2, 1, true, false);
		
		// CheckBox:
		GridBagHelper.addSpanning(this, this.additionalCollectionCheckBox, 
				0, ++line, 2, 1, true, false);
		
		// Label:
		GridBagHelper.addLabel(this, localVariableLabel, 0, ++line, 17);
		
		// TextField:
		GridBagHelper.addField(this, this.localVariablePrefixField, 1, line, true, false);

		// Label:
		GridBagHelper.addLabel(this, dirLabel, 0, ++line, 17);

		// ComboBox
		GridBagHelper.addField(this, directoryComboBox, 1, line, true, false);

		// -------------------------------------------------------------------------
		line++;
		
		// Spacer
		GridBagHelper.addSpanning(this, new JLabel(), 
				0, line, 2, 1, true, true);
		
		// -------------------------------------------------------------------------
		
		GridBagHelper.finish();
	}
	
	
	/**
	 * Enables the unnamed-attribute field and the Classname button only while Generate unnamed
	 * attribute is checked. loadSettings calls this last, so the enabled state matches the loaded
	 * value.
	 */
	protected void updateEnabledStates() {
		// Unnamed attribute
		this.unnamedAttributeField.setEnabled(this.generateUnnamedCheckBox.isSelected());
		this.classnameButton.setEnabled(this.generateUnnamedCheckBox.isSelected());
	}
	
	
	@Override
	public void loadSettings(PartialSettings settings) {
		// The cast is unchecked, so any other settings type throws ClassCastException.
		PhpSettings phpSettings = (PhpSettings) settings;
		
		this.attributePrefixField.setText(phpSettings.getAttributePrefix());
		this.parameterPrefixField.setText(phpSettings.getParameterPrefix());
		
		this.includeReferencedCheckBox.setSelected(phpSettings.isAllowFromLinkedProject());
		
		// Each tab becomes <TAB> so that it is visible. For example, a stored value of two tabs
		// shows as <TAB><TAB>.
		String value = ObjectUtil.replaceAll(phpSettings.getIndentation(), "\t", TAB_PLACEHOLDER);
		this.indentationField.setText(value);
		this.generateUnnamedCheckBox.setSelected(phpSettings.isGenerateUnnamedAttribute());
		this.unnamedAttributeField.setText(phpSettings.getUnnamedAttribute());
		this.invalidCharField.setText(phpSettings.getInvalidCharReplacement());
		
		this.implementAbstractCheckBox.setSelected(phpSettings.isImplementAbstractOperations());
		this.associationCheckBox.setSelected(phpSettings.isGenerateAssociationOperations());
		this.simpleCollectionCheckBox.setSelected(phpSettings.isGenerateSimpleCollectionOperations());
		this.additionalCollectionCheckBox.setSelected(phpSettings.isGenerateAdditionalCollectionOperations());
		this.localVariablePrefixField.setText(phpSettings.getLocalVariablePrefix());

		// true selects index 1 (Follow package) and false selects index 0 (Flat level).
		directoryComboBox.setSelectedIndex(phpSettings.isGeneratePackageDirectory() ? 1 : 0);
		generateDependenciesCheckBox.setSelected(phpSettings.isGenerateDependencies());

		// Must come after the check box is set, because the enabled state is read from it.
		updateEnabledStates();
	}
	
	
	@Override
	public void saveSettings(PartialSettings settings) {
		// Every value is written straight into the given object without validation, so an empty
		// text field stores an empty string.
		PhpSettings phpSettings = (PhpSettings) settings;
		
		phpSettings.setAttributePrefix(this.attributePrefixField.getText());
		phpSettings.setParameterPrefix(this.parameterPrefixField.getText());
		
		phpSettings.setAllowFromLinkedProject(this.includeReferencedCheckBox.isSelected());
		
		// Reverses the conversion done on load. Every <TAB> becomes a tab, so "<TAB>  " saves as
		// one tab followed by two spaces, and <TAB> typed by hand is converted as well.
		String value = ObjectUtil.replaceAll(this.indentationField.getText(), TAB_PLACEHOLDER, "\t");
		phpSettings.setIndentation(value);
		phpSettings.setGenerateUnnamedAttribute(this.generateUnnamedCheckBox.isSelected());
		phpSettings.setUnnamedAttribute(this.unnamedAttributeField.getText());
		phpSettings.setInvalidCharReplacement(this.invalidCharField.getText());
		
		phpSettings.setImplementAbstractOperations(this.implementAbstractCheckBox.isSelected());
		phpSettings.setGenerateAssociationOperations(this.associationCheckBox.isSelected());
		phpSettings.setGenerateSimpleCollectionOperations(this.simpleCollectionCheckBox.isSelected());
		phpSettings.setGenerateAdditionalCollectionOperations(this.additionalCollectionCheckBox.isSelected());
		phpSettings.setLocalVariablePrefix(this.localVariablePrefixField.getText());

		// Any index other than 1, including -1 when nothing is selected, stores false.
		phpSettings.setGeneratePackageDirectory(directoryComboBox.getSelectedIndex() == 1);
		phpSettings.setGenerateDependencies(generateDependenciesCheckBox.isSelected());
	}
}
