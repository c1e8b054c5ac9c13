/*
 * Swing editor for the Delphi generator settings, laid out as a two-column GridBag form of
 * labelled fields and full-width checkboxes. loadSettings copies a DelphiSettings into the
 * controls and saveSettings copies them back, turning tab characters in the indentation into the
 * visible TAB_TEXT marker and back again. Listener classes in the same package work through the
 * package-private indentationField and unnamedAttributeField. The Tab and Classname buttons insert
 * their marker at the caret, and the unnamed-attribute checkbox enables or disables its field and
 * button through updateUnnamedAttributeState.
 */
package app.codegen.options;

import com.vp.instantgenerator.delphi.IDelphiTemplateConstant;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.codegen4.ObjectUtil;
import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.i18n.LanguageManager;
import app.layout.GridBagHelper;
import app.util.UiScale;

public class DelphiOptionsPanel extends SettingsEditor implements IDelphiTemplateConstant {

	/**
	 * Marker shown in the indentation field in place of each tab character, because a real tab is
	 * not visible in the field.
	 */
	public static final String TAB_TEXT = "<TAB>";
	/**
	 * Token the Classname button inserts. The default unnamed-attribute setting,
	 * Unnamed_${classname}_, already contains it.
	 */
	public static final String CLASSNAME_TEXT = "${classname}";

	private static final long serialVersionUID = -7503975409023962331L;

	private JTextField attributePrefixField;
	private JTextField parameterPrefixField;
	private JCheckBox includeLinkedProjectsBox;

	/**
	 * Package-private so that TabInsertAction can read and rewrite its text and selection.
	 */
	JTextField indentationField;

	private JCheckBox unnamedAttributeBox;
	/**
	 * Package-private so that ClassnameInsertAction can edit it.
	 */
	JTextField unnamedAttributeField;
	/**
	 * Kept as a field because updateUnnamedAttributeState enables and disables it along with the
	 * unnamed-attribute field.
	 */
	private JButton classnameButton;

	private JTextField defaultAttributeTypeField;
	private JTextField defaultParameterTypeField;
	private JTextField defaultReturnTypeField;
	private JCheckBox implementAbstractBox;
	private JCheckBox associationOpsBox;
	private JCheckBox simpleCollectionBox;
	private JCheckBox additionalCollectionBox;

	private JTextField localVariablePrefixField;

	/**
	 * All controls are created and laid out here. They stay empty or unselected until loadSettings
	 * is called.
	 */
	public DelphiOptionsPanel() {
		buildUi();
	}

	/**
	 * Every control is created and its listeners wired first, and only then is each control placed
	 * row by row. All visible texts go through LanguageManager.
	 */
	protected void buildUi() {
		setLayout(new GridBagLayout());

		LanguageManager manager = LanguageManager.getInstance();

		JLabel attributePrefixLabel = new JLabel(manager.translate("Attribute prefix: "));
		this.attributePrefixField = new JTextField();
		attributePrefixLabel.setLabelFor(this.attributePrefixField);

		JLabel parameterPrefixLabel = new JLabel(manager.translate("Parameter prefix: "));
		this.parameterPrefixField = new JTextField();
		parameterPrefixLabel.setLabelFor(this.parameterPrefixField);

		this.includeLinkedProjectsBox = new JCheckBox(
				manager.translate("Include referenced projects"));

		JLabel indentationLabel = new JLabel(manager.translate("Indentation: "));
		this.indentationField = new JTextField();
		indentationLabel.setLabelFor(this.indentationField);

		// Kept local because, unlike classnameButton, it is never enabled or disabled after
		// creation.
		JButton tabButton = new JButton(manager.translate("Tab"));

		JComponent indentationPanel = new IndentationPanel(this);
		// The field sits in the center and the button on the east, so the field takes the row's
		// spare width.
		indentationPanel.setLayout(new BorderLayout());
		indentationPanel.add(this.indentationField, BorderLayout.CENTER);
		indentationPanel.add(tabButton, BorderLayout.EAST);

		tabButton.addActionListener(new TabInsertAction(this));

		this.unnamedAttributeBox = new JCheckBox(manager.translate("Generate unnamed attribute"));

		JLabel unnamedAttributeLabel = new JLabel(manager.translate("Unnamed attribute: "));
		this.unnamedAttributeField = new JTextField();
		unnamedAttributeLabel.setLabelFor(this.unnamedAttributeField);

		this.classnameButton = new JButton(manager.translate("Classname"));

		JComponent classnamePanel = new ClassnamePanel(this);
		classnamePanel.setLayout(new BorderLayout());
		classnamePanel.add(this.unnamedAttributeField, BorderLayout.CENTER);
		classnamePanel.add(this.classnameButton, BorderLayout.EAST);

		this.classnameButton.addActionListener(new ClassnameInsertAction(this));

		// Each click on the checkbox re-applies its state to the unnamed-attribute field and
		// Classname button.
		this.unnamedAttributeBox.addActionListener(new UnnamedAttributeListener(this));

		JLabel defaultAttributeTypeLabel = new JLabel(manager.translate("Default attribute type: "));
		this.defaultAttributeTypeField = new JTextField();
		defaultAttributeTypeLabel.setLabelFor(this.defaultAttributeTypeField);

		JLabel defaultParameterTypeLabel = new JLabel(manager.translate("Default parameter type: "));
		this.defaultParameterTypeField = new JTextField();
		defaultParameterTypeLabel.setLabelFor(this.defaultParameterTypeField);

		JLabel defaultReturnTypeLabel = new JLabel(manager.translate("Default operation return type: "));
		this.defaultReturnTypeField = new JTextField();
		defaultReturnTypeLabel.setLabelFor(this.defaultReturnTypeField);

		this.implementAbstractBox = new JCheckBox(manager.translate("Implement abstract operations"));

		this.associationOpsBox = new JCheckBox(manager.translate("Generate association operations"));

		this.simpleCollectionBox = new JCheckBox(manager.translate("Generate simple collection operations"));

		this.additionalCollectionBox = new JCheckBox(manager.translate("Generate additional collection operations"));

		JLabel localVariablePrefixLabel = new JLabel(manager.translate("Local variable prefix: "));
		this.localVariablePrefixField = new JTextField();
		localVariablePrefixLabel.setLabelFor(this.localVariablePrefixField);

		// Starts at -1 because each row block increments it before use, so the first row is 0.
		int rowIndex = -1;

		// The helper defaults, whose first value is scaled for the display, apply to every add
		// call below until reset.
		GridBagHelper.setDefaults(UiScale.getInstance().scale(2), 0, 0, 0);

		{
			rowIndex++;
			// The label goes in column 0 and the field in column 1; every labelled row repeats
			// this pattern.
			GridBagHelper.add(this, attributePrefixLabel, 0, rowIndex, GridBagConstraints.WEST);
			GridBagHelper.addField(this, this.attributePrefixField, 1, rowIndex, true, false);
		}

		{
			rowIndex++;
			GridBagHelper.add(this, parameterPrefixLabel, 0, rowIndex, GridBagConstraints.WEST);
			GridBagHelper.addField(this, this.parameterPrefixField, 1, rowIndex, true, false);
		}

		{
			rowIndex++;
			// Checkboxes span both columns with no label of their own.
			GridBagHelper.addSpanning(this, this.includeLinkedProjectsBox, 0, rowIndex, 2, 1, true, false);
		}

		{
			rowIndex++;
			GridBagHelper.add(this, indentationLabel, 0, rowIndex, GridBagConstraints.WEST);
			GridBagHelper.addField(this, indentationPanel, 1, rowIndex, true, false);
		}

		{
			rowIndex++;
			GridBagHelper.addSpanning(this, this.unnamedAttributeBox, 0, rowIndex, 2, 1, true, false);
		}

		{
			rowIndex++;
			GridBagHelper.add(this, unnamedAttributeLabel, 0, rowIndex, GridBagConstraints.WEST);
			GridBagHelper.addField(this, classnamePanel, 1, rowIndex, true, false);
		}

		{
			rowIndex++;
			GridBagHelper.add(this, defaultAttributeTypeLabel, 0, rowIndex, GridBagConstraints.WEST);
			GridBagHelper.addField(this, this.defaultAttributeTypeField, 1, rowIndex, true, false);
		}

		{
			rowIndex++;
			GridBagHelper.add(this, defaultParameterTypeLabel, 0, rowIndex, GridBagConstraints.WEST);
			GridBagHelper.addField(this, this.defaultParameterTypeField, 1, rowIndex, true, false);
		}
		
		{
			rowIndex++;
			GridBagHelper.add(this, defaultReturnTypeLabel, 0, rowIndex, GridBagConstraints.WEST);
			GridBagHelper.addField(this, this.defaultReturnTypeField, 1, rowIndex, true, false);
		}
		
		{
			rowIndex++;
			GridBagHelper.addSpanning(this, this.implementAbstractBox, 0, rowIndex, 2, 1, true, false);
		}

		{
			rowIndex++;
			GridBagHelper.addSpanning(this, this.associationOpsBox, 0, rowIndex, 2, 1, true, false);
		}

		{
			rowIndex++;
			GridBagHelper.addSpanning(this, this.simpleCollectionBox, 0, rowIndex, 2, 1, true, false);
		}

		{
			rowIndex++;
			GridBagHelper.addSpanning(this, this.additionalCollectionBox, 0, rowIndex, 2, 1, true, false);
		}

		{
			rowIndex++;
			GridBagHelper.add(this, localVariablePrefixLabel, 0, rowIndex, GridBagConstraints.WEST);
			GridBagHelper.addField(this, this.localVariablePrefixField, 1, rowIndex, true, false);
		}

		{
			rowIndex++;
			// The last row is an empty label spanning both columns. It is the only call whose
			// final flag is true.
			GridBagHelper.addSpanning(this, new JLabel(), 0, rowIndex, 2, 1, true, true);
		}

		// Ends the defaults set before the rows were added.
		GridBagHelper.reset();
	}

	/**
	 * The field and the Classname button follow the checkbox. This runs after each load and on
	 * each checkbox click.
	 */
	protected void updateUnnamedAttributeState() {
		this.unnamedAttributeField.setEnabled(this.unnamedAttributeBox.isSelected());
		this.classnameButton.setEnabled(this.unnamedAttributeBox.isSelected());
	}

	@Override
	public void loadSettings(PartialSettings partial) {
		// Any PartialSettings other than a DelphiSettings fails this cast with a
		// ClassCastException.
		DelphiSettings settings = (DelphiSettings) partial;
		this.attributePrefixField.setText(settings.getAttributePrefix());
		this.parameterPrefixField.setText(settings.getParameterPrefix());

		this.includeLinkedProjectsBox.setSelected(settings.isAllowFromLinkedProject());

		{
			String tab = settings.getIndentation();
			// For example, a stored "\t\t" is shown as <TAB><TAB>.
			tab = ObjectUtil.replaceAll(tab, "\t", TAB_TEXT); // tab characters are shown as TAB_TEXT
			this.indentationField.setText(tab);
		}

		this.unnamedAttributeBox.setSelected(settings.isGenerateUnnamedAttribute());
		// The name pattern is loaded even when the checkbox is off, so it is kept rather than
		// cleared.
		this.unnamedAttributeField.setText(settings.getUnnamedAttribute());

		this.defaultAttributeTypeField.setText(settings.getDefaultAttributeType());
		this.defaultParameterTypeField.setText(settings.getDefaultParameterType());
		this.defaultReturnTypeField.setText(settings.getDefaultOperationReturnType());
		this.implementAbstractBox.setSelected(settings.isImplementAbstractOperations());
		this.associationOpsBox.setSelected(settings.isGenerateAssociationOperations());
		this.simpleCollectionBox.setSelected(settings.isGenerateSimpleCollectionOperations());
		this.additionalCollectionBox.setSelected(settings.isGenerateAdditionalCollectionOperations());
		this.localVariablePrefixField.setText(settings.getLocalVariablePrefix());

		// This must come after the checkbox is set, or the enabled state would reflect the
		// previous settings.
		updateUnnamedAttributeState();
	}

	@Override
	public void saveSettings(PartialSettings partial) {
		// Only settings with a control are written, so the invalid-character replacement keeps its
		// stored value.
		DelphiSettings settings = (DelphiSettings) partial;
		settings.setAttributePrefix(this.attributePrefixField.getText());
		settings.setParameterPrefix(this.parameterPrefixField.getText());

		settings.setAllowFromLinkedProject(this.includeLinkedProjectsBox.isSelected());

		{
			String tab = this.indentationField.getText();
			// A <TAB> typed by hand also becomes a tab; for example, "<TAB>  " is saved as a tab
			// followed by two spaces.
			tab = ObjectUtil.replaceAll(tab, TAB_TEXT, "\t"); // TAB_TEXT is stored as a tab character
			settings.setIndentation(tab);
		}

		settings.setGenerateUnnamedAttribute(this.unnamedAttributeBox.isSelected());
		// The field text is saved even while the checkbox is off, so it comes back on the next
		// load.
		settings.setUnnamedAttribute(this.unnamedAttributeField.getText());

		settings.setDefaultAttributeType(this.defaultAttributeTypeField.getText());
		settings.setDefaultParameterType(this.defaultParameterTypeField.getText());
		settings.setDefaultOperationReturnType(this.defaultReturnTypeField.getText());
		settings.setImplementAbstractOperations(this.implementAbstractBox.isSelected());
		settings.setGenerateAssociationOperations(this.associationOpsBox.isSelected());
		settings.setGenerateSimpleCollectionOperations(this.simpleCollectionBox.isSelected());
		settings.setGenerateAdditionalCollectionOperations(this.additionalCollectionBox.isSelected());
		settings.setLocalVariablePrefix(this.localVariablePrefixField.getText());
	}

}
