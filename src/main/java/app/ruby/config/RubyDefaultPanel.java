/*
 * The complete Ruby generator settings form: name prefixes, referenced-project inclusion,
 * indentation, unnamed-attribute name, invalid-character replacement, operation and dependency
 * flags, and a local-variable prefix. initComponents builds each control, wraps the indentation
 * and unnamed-attribute fields together with insert buttons, attaches the helper listeners and
 * lays everything out on a two-column grid. loadSettings fills the controls from a RubySettings
 * and saveSettings writes them back, converting tab characters to and from a visible marker.
 * Whether the unnamed-attribute field and its button are enabled follows its check box, both after
 * a load and on each click.
 */
package app.ruby.config;

import com.vp.instantgenerator.ruby.IRubyTemplateConstant;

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

@SuppressWarnings("serial")
public class RubyDefaultPanel extends SettingsEditor implements IRubyTemplateConstant {
	/**
	 * Marker shown in the indentation field in place of each tab character, so tabs stay visible
	 * and editable.
	 */
	public static final String TAB_TEXT = "<TAB>";
	/**
	 * Text the Classname button inserts into the unnamed-attribute field; RubySettings' default
	 * unnamed-attribute name contains the same text.
	 */
	public static final String CLASSNAME_TEXT = "${classname}";

	public RubyDefaultPanel() {
		initComponents();
	}

	protected void initComponents() {
		setLayout(new GridBagLayout());

		LanguageManager mgr = LanguageManager.getInstance();

		JLabel lblAttributePrefix = new JLabel(mgr.translate("Attribute prefix: "));
		attributePrefixField = new JTextField();
		lblAttributePrefix.setLabelFor(attributePrefixField);

		JLabel lblParameterPrefix = new JLabel(mgr.translate("Parameter prefix: "));
		parameterPrefixField = new JTextField();
		lblParameterPrefix.setLabelFor(parameterPrefixField);

		includeReferencedCheck = new JCheckBox(mgr.translate("Include referenced projects"));

		JLabel lblIndentation = new JLabel(mgr.translate("Indentation: "));
		indentationField = new JTextField();
		lblIndentation.setLabelFor(indentationField);
		JButton tabInsert = new JButton(mgr.translate("Tab"));

		// Puts the indentation field in the centre and the Tab button to its right, so both share
		// the single grid cell in column 1.
		JComponent indentation = new IndentationPanel(this);
		indentation.setLayout(new BorderLayout());
		indentation.add(indentationField, BorderLayout.CENTER);
		indentation.add(tabInsert, BorderLayout.EAST);

		// The action edits indentationField directly, which is why that field is package-private.
		tabInsert.addActionListener(new TabInsertAction(this));

		unnamedAttributeCheck = new JCheckBox(mgr
				.translate("Generate unnamed attribute"));
		JLabel lblUnnamedAttribute = new JLabel(mgr.translate("Unnamed attribute: "));
		unnamedAttributeField = new JTextField();
		lblUnnamedAttribute.setLabelFor(unnamedAttributeField);
		classnameButton = new JButton(mgr.translate("Classname"));

		// Same pattern as the indentation wrapper: field in the centre, Classname button on the
		// right.
		JComponent unnamedAttribute = new UnnamedAttributePanel(this);
		unnamedAttribute.setLayout(new BorderLayout());
		unnamedAttribute.add(unnamedAttributeField, BorderLayout.CENTER);
		unnamedAttribute.add(classnameButton, BorderLayout.EAST);

		// Replaces the field's selection with CLASSNAME_TEXT and places the caret after it.
		classnameButton.addActionListener(new ClassnameInsertAction(this));

		// Re-applies the enabled state of the unnamed-attribute field and button each time the box
		// is clicked.
		unnamedAttributeCheck.addActionListener(new UnnamedAttributeToggleListener(this));

		JLabel lblInvalidChar = new JLabel(mgr.translate("Invalid char replacement: "));
		invalidCharField = new JTextField();
		lblInvalidChar.setLabelFor(invalidCharField);

		implementAbstractCheck = new JCheckBox(mgr
				.translate("Implement abstract operations"));
		associationCheck = new JCheckBox(mgr.translate("Generate association operations"));
		simpleCollectionCheck = new JCheckBox(mgr
				.translate("Generate simple collection operations"));
		additionalCollectionCheck = new JCheckBox(mgr
				.translate("Generate additional collection operations"));
		JLabel lblLocalVariablePrefix = new JLabel(mgr.translate("Local variable prefix: "));
		localVariablePrefixField = new JTextField();
		lblLocalVariablePrefix.setLabelFor(localVariablePrefixField);
		importDependenciesCheck = new JCheckBox(mgr
				.translate("Generate <<import>> dependencies"));

		// Layout
		int rowId = -1;
		// Top inset of 2 scaled units, set before any row so it applies to all rows below.
		GridBagHelper.setInsets(UiScale.getInstance().scale(2), 0, 0, 0);

		// rowId starts at -1, so each ++rowId opens a new row at 0, 1, 2 and so on, and a plain
		// rowId keeps a field beside its label.
		GridBagHelper.addAnchored(this, lblAttributePrefix, 0, ++rowId, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, attributePrefixField, 1, rowId, true, false);
		GridBagHelper.addAnchored(this, lblParameterPrefix, 0, ++rowId, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, parameterPrefixField, 1, rowId, true, false);
		GridBagHelper.addSpanned(this, includeReferencedCheck, 0, ++rowId, 2, 1, true, false);
		GridBagHelper.addAnchored(this, lblIndentation, 0, ++rowId, GridBagConstraints.WEST);
		// The wrapper panel is placed rather than the bare field, so the Tab button moves with it.
		GridBagHelper.addFilled(this, indentation, 1, rowId, true, false);
		GridBagHelper.addSpanned(this, unnamedAttributeCheck, 0, ++rowId, 2, 1, true, false);
		GridBagHelper.addAnchored(this, lblUnnamedAttribute, 0, ++rowId, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, unnamedAttribute, 1, rowId, true, false);
		GridBagHelper.addAnchored(this, lblInvalidChar, 0, ++rowId, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, invalidCharField, 1, rowId, true, false);
		// Grid order comes from rowId, not creation order: the import-dependencies box sits above
		// the operation flags even though it is created after them.
		GridBagHelper.addSpanned(this, importDependenciesCheck, 0, ++rowId, 2, 1, true, false);
		GridBagHelper.addSpanned(this, implementAbstractCheck, 0, ++rowId, 2, 1, true, false);
		GridBagHelper.addSpanned(this, associationCheck, 0, ++rowId, 2, 1, true, false);
		GridBagHelper.addSpanned(this, simpleCollectionCheck, 0, ++rowId, 2, 1, true, false);
		GridBagHelper.addSpanned(this, additionalCollectionCheck, 0, ++rowId, 2, 1, true, false);
		GridBagHelper.addAnchored(this, lblLocalVariablePrefix, 0, ++rowId, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, localVariablePrefixField, 1, rowId, true, false);
		// An empty filler label after the last real row; it is the only component given true for
		// both trailing flags.
		GridBagHelper.addSpanned(this, new JLabel(), 0, ++rowId, 2, 1, true, true);

		GridBagHelper.reset();
	}

	/**
	 * Both controls copy the check box's current state; this runs from the toggle listener and at
	 * the end of loadSettings, because setSelected on a JCheckBox fires no ActionEvent.
	 */
	protected void updateUnnamedAttributeControls() {
		unnamedAttributeField.setEnabled(unnamedAttributeCheck.isSelected());
		classnameButton.setEnabled(unnamedAttributeCheck.isSelected());
	}

	@Override
	public void loadSettings(PartialSettings settings) {
		RubySettings data = (RubySettings) settings;

		attributePrefixField.setText(data.getAttributePrefix());
		parameterPrefixField.setText(data.getParameterPrefix());
		includeReferencedCheck.setSelected(data.isAllowFromLinkedProject());

		// Stored indentation holds real tab characters; they are shown as the TAB_TEXT marker, and
		// saveSettings converts them back.
		String indTxt = ObjectUtil.replaceAll(data.getIndentation(), "\t", TAB_TEXT);
		indentationField.setText(indTxt);

		unnamedAttributeCheck.setSelected(data.isGenerateUnnamedAttribute());
		unnamedAttributeField.setText(data.getUnnamedAttribute());
		invalidCharField.setText(data.getInvalidCharReplacement());
		implementAbstractCheck.setSelected(data.isImplementAbstractOperations());
		associationCheck.setSelected(data.isGenerateAssociationOperations());
		simpleCollectionCheck.setSelected(data.isGenerateSimpleCollectionOperations());
		additionalCollectionCheck.setSelected(data
				.isGenerateAdditionalCollectionOperations());
		localVariablePrefixField.setText(data.getLocalVariablePrefix());
		importDependenciesCheck.setSelected(data.isGenerateDependencies());

		// Needed because setting the check box above does not notify the toggle listener.
		updateUnnamedAttributeControls();
	}

	@Override
	public void saveSettings(PartialSettings settings) {
		RubySettings data = (RubySettings) settings;
		data.setAttributePrefix(attributePrefixField.getText());
		data.setParameterPrefix(parameterPrefixField.getText());
		data.setAllowFromLinkedProject(includeReferencedCheck.isSelected());

		// Reverses the load conversion, so the marker text typed or inserted by the Tab button is
		// stored as a tab character.
		String indTxt = ObjectUtil.replaceAll(indentationField.getText(), TAB_TEXT, "\t");
		data.setIndentation(indTxt);

		data.setGenerateUnnamedAttribute(unnamedAttributeCheck.isSelected());
		// Saved even when the check box is cleared and the field is disabled, so the name survives
		// toggling.
		data.setUnnamedAttribute(unnamedAttributeField.getText());
		data.setInvalidCharReplacement(invalidCharField.getText());
		data.setImplementAbstractOperations(implementAbstractCheck.isSelected());
		data.setGenerateAssociationOperations(associationCheck.isSelected());
		data.setGenerateSimpleCollectionOperations(simpleCollectionCheck.isSelected());
		data.setGenerateAdditionalCollectionOperations(additionalCollectionCheck
				.isSelected());
		data.setLocalVariablePrefix(localVariablePrefixField.getText());
		data.setGenerateDependencies(importDependenciesCheck.isSelected());
	}

	private static final long serialVersionUID = -7638528011273377551L;
	private JTextField attributePrefixField;
	private JTextField parameterPrefixField;
	private JCheckBox includeReferencedCheck;
	/**
	 * Package-private so TabInsertAction can read and rewrite it.
	 */
	JTextField indentationField;
	private JCheckBox unnamedAttributeCheck;
	/**
	 * Package-private so ClassnameInsertAction can read and rewrite it.
	 */
	JTextField unnamedAttributeField;
	private JButton classnameButton;
	private JTextField invalidCharField;
	private JCheckBox implementAbstractCheck;
	private JCheckBox associationCheck;
	private JCheckBox simpleCollectionCheck;
	private JCheckBox additionalCollectionCheck;
	private JTextField localVariablePrefixField;
	private JCheckBox importDependenciesCheck;
}
