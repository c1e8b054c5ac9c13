/*
 * Full XSD generator settings editor covering all eleven options of XsdGeneratorOptions, including
 * the linked-project, composite, order and sorting choices that the basic panel omits. Each text
 * field with an insert button is wrapped with that button in a small BorderLayout container, so
 * the two share one grid cell. loadSettings fills the controls, turning tabs into <TAB> and stored
 * bytes into combo indices; saveSettings reverses both. Separate listener classes act on this
 * panel's package-private fields and on updateEnabledState.
 */
package app.xsd.generator;

import com.vp.instantgenerator.xsd.IXsdTemplateConstant;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.layout.GridBagHelper;
import app.i18n.LanguageManager;
import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.codegen4.ObjectUtil;
import app.util.UiScale;

public class XsdSettingsPanel extends SettingsEditor implements IXsdTemplateConstant {
	
	/**
	 * Represents each tab in the indentation field. Load and save convert in both directions, so a
	 * hand-typed "<TAB>" also saves as a tab.
	 */
	public static final String TAB_PLACEHOLDER = "<TAB>";
	public static final String CLASSNAME_PLACEHOLDER = "${classname}";
	public static final String PROJECT_NAME_PLACEHOLDER = "${project-name}";
	private static final long serialVersionUID = -7503975409023962331L;
	private JCheckBox includeReferencedProjectsCheckBox;
	/**
	 * Package-private along with unnamedAttributeField and namespaceField, because
	 * IndentTabListener, ClassnameInsertListener and ProjectNameInsertListener edit them directly.
	 */
	JTextField indentationField;
	private JCheckBox unnamedAttributeCheckBox;
	JTextField unnamedAttributeField;
	private JButton classnameButton;

	private JTextField invalidCharField;
	private JTextField defaultAttributeTypeField;
	JTextField namespaceField;
	private JTextField namespacePrefixField;
	private JCheckBox compositeElementCheckBox;
	/**
	 * Entries are plain strings whose positions double as the stored byte values.
	 */
	private JComboBox defaultOrderCombo;
	private JComboBox sortingCombo;

	public XsdSettingsPanel() {
		super();
		initComponents();
	}
	
	protected void initComponents() {
		setLayout(new GridBagLayout());
		LanguageManager languageManager = LanguageManager.getInstance();
		
		includeReferencedProjectsCheckBox = new JCheckBox(languageManager.translate("Include referenced projects"));

		JLabel indentationLabel = new JLabel(languageManager.translate("Indentation: "));
		indentationField = new JTextField();
		indentationLabel.setLabelFor(indentationField);
		
		JButton indentationTabButton = new JButton(languageManager.translate("Tab"));
		
		// The field in CENTER stretches with the cell while the Tab button in EAST keeps its
		// preferred width. The container then takes the field's place in column 1.
		JComponent indentationPanel = new IndentationPanel(this);
		indentationPanel.setLayout(new BorderLayout());
		indentationPanel.add(indentationField, BorderLayout.CENTER);
		indentationPanel.add(indentationTabButton, BorderLayout.EAST);
		
		indentationTabButton.addActionListener(new IndentTabListener(this));
		
		unnamedAttributeCheckBox = new JCheckBox(languageManager.translate("Generate unnamed attribute"));
		
		JLabel unnamedAttributeLabel = new JLabel(languageManager.translate("Unnamed attribute: "));
		unnamedAttributeField = new JTextField();
		unnamedAttributeLabel.setLabelFor(unnamedAttributeField);

		classnameButton = new JButton(languageManager.translate("Classname"));
		
		JComponent classnamePanel = new ClassnamePanel(this);
		classnamePanel.setLayout(new BorderLayout());
		classnamePanel.add(unnamedAttributeField, BorderLayout.CENTER);
		classnamePanel.add(classnameButton, BorderLayout.EAST);
		
		classnameButton.addActionListener(new ClassnameInsertListener(this));
		
		// Clicking the box re-runs updateEnabledState through UnnamedToggleListener.
		unnamedAttributeCheckBox.addActionListener(new UnnamedToggleListener(this));

		JLabel invalidCharLabel = new JLabel(languageManager.translate("Invalid char replacement: "));
		invalidCharField = new JTextField();
		invalidCharLabel.setLabelFor(invalidCharField);
		
		JLabel defaultAttributeTypeLabel = new JLabel(languageManager.translate("Default attribute type: "));
		defaultAttributeTypeField = new JTextField();
		defaultAttributeTypeLabel.setLabelFor(defaultAttributeTypeField);

		JLabel namespaceLabel = new JLabel(languageManager.translate("Namespace: "));
		namespaceField = new JTextField();
		namespaceLabel.setLabelFor(namespaceField);

		JButton projectNameButton = new JButton(languageManager.translate("Project Name"));

		JComponent namespacePanel = new NamespacePanel(this);
		namespacePanel.setLayout(new BorderLayout());
		namespacePanel.add(namespaceField, BorderLayout.CENTER);
		namespacePanel.add(projectNameButton, BorderLayout.EAST);

		projectNameButton.addActionListener(new ProjectNameInsertListener(this));
		
		JLabel namespacePrefixLabel = new JLabel(languageManager.translate("Namespace prefix: "));
		namespacePrefixField = new JTextField();
		namespacePrefixLabel.setLabelFor(namespacePrefixField);
		
		compositeElementCheckBox = new JCheckBox(languageManager.translate("Generate composite element when possible"));

		JLabel defaultOrderLabel = new JLabel(languageManager.translate("Default order indicator: "));
		// Entry order is the stored encoding: index 0 All, 1 Choice, 2 Sequence, matching the
		// option's fallback of 0. Reordering the entries changes the meaning of values that were
		// already saved.
		defaultOrderCombo = new JComboBox(new String[] {
			languageManager.translate("All"), languageManager.translate("Choice"),
			languageManager.translate("Sequence"),
		});
		defaultOrderLabel.setLabelFor(defaultOrderCombo);
		
		JLabel sortingLabel = new JLabel(languageManager.translate("Sorting: "));
		// Index 0 is Creation Sequence and 1 is Alphabetical; the sorting fallback of 0 selects
		// the first.
		sortingCombo = new JComboBox(new String[] {
			languageManager.translate("Creation Sequence"), languageManager.translate("Alphabetical"),
		});
		sortingLabel.setLabelFor(sortingCombo);

		// Pre-incremented before each use, so rows number from 0.
		int row = -1;
		// Uses a smaller top gap than the basic panel (scaled 2 instead of 3), set once on the
		// helper and cleared by resetInsets after the last row.
		GridBagHelper.setInsets(UiScale.getInstance().scale(2), 0, 0, 0);
		GridBagHelper.addSpanning(this, includeReferencedProjectsCheckBox, 0, ++row, 2, 1, true, false);
		
		++row;
		GridBagHelper.addAnchored(this, indentationLabel, 0, row, GridBagConstraints.WEST);
		// Adds the wrapping container rather than the bare field, so the Tab button shares this
		// row; the unnamed attribute and namespace rows do the same.
		GridBagHelper.addFilled(this, indentationPanel, 1, row, true, false);
		
		GridBagHelper.addSpanning(this, unnamedAttributeCheckBox, 0, ++row, 2, 1, true, false);
		
		++row;
		GridBagHelper.addAnchored(this, unnamedAttributeLabel, 0, row, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, classnamePanel, 1, row, true, false);
		
		++row;
		GridBagHelper.addAnchored(this, invalidCharLabel, 0, row, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, invalidCharField, 1, row, true, false);
		
		++row;
		GridBagHelper.addAnchored(this, defaultAttributeTypeLabel, 0, row, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, defaultAttributeTypeField, 1, row, true, false);
		
		++row;
		GridBagHelper.addAnchored(this, namespaceLabel, 0, row, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, namespacePanel, 1, row, true, false);
		
		++row;
		GridBagHelper.addAnchored(this, namespacePrefixLabel, 0, row, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, namespacePrefixField, 1, row, true, false);
		
		GridBagHelper.addSpanning(this, compositeElementCheckBox, 0, ++row, 2, 1, true, false);
		
		++row;
		GridBagHelper.addAnchored(this, defaultOrderLabel, 0, row, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, defaultOrderCombo, 1, row, true, false);
		
		++row;
		GridBagHelper.addAnchored(this, sortingLabel, 0, row, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, sortingCombo, 1, row, true, false);

		// Trailing empty label spanning both columns. It is the only add passed true for both
		// flags, and it fills leftover space below the last row.
		GridBagHelper.addSpanning(this, new JLabel(), 0, ++row, 2, 1, true, true);
		GridBagHelper.resetInsets();
	}
	
	/**
	 * The field and Classname button are usable only while generation of unnamed attributes is
	 * ticked.
	 */
	protected void updateEnabledState() {
		unnamedAttributeField.setEnabled(unnamedAttributeCheckBox.isSelected());
		classnameButton.setEnabled(unnamedAttributeCheckBox.isSelected());
	}

	/**
	 * The cast throws ClassCastException for any settings type other than XsdGeneratorOptions.
	 */
	@Override
	public void loadSettings(PartialSettings options) {
		XsdGeneratorOptions xsdOptions = (XsdGeneratorOptions)options;
		includeReferencedProjectsCheckBox.setSelected(xsdOptions.isAllowFromLinkedProject());
		String indentation = xsdOptions.getIndentation();
		// Each tab shows as the placeholder, so the fallback "\t" appears as "<TAB>".
		indentation = ObjectUtil.replaceAll(indentation, "\t", TAB_PLACEHOLDER);
		indentationField.setText(indentation);
		unnamedAttributeCheckBox.setSelected(xsdOptions.isGenerateUnnamedAttribute());
		unnamedAttributeField.setText(xsdOptions.getUnnamedAttribute());
		invalidCharField.setText(xsdOptions.getInvalidCharReplacement());
		defaultAttributeTypeField.setText(xsdOptions.getDefaultAttributeType());
		namespaceField.setText(xsdOptions.getNamespace());
		namespacePrefixField.setText(xsdOptions.getNamespacePrefix());
		compositeElementCheckBox.setSelected(xsdOptions.isGenerateCompositeElementWhenPossible());
		// The stored byte is used directly as the index. -1 clears the selection, 0 to 2 pick an
		// entry, and JComboBox throws IllegalArgumentException for anything else; for sorting the
		// valid entries are only 0 and 1.
		defaultOrderCombo.setSelectedIndex(xsdOptions.getDefaultOrderIndicator());
		sortingCombo.setSelectedIndex(xsdOptions.getSorting());
		// Required because setSelected does not fire an action event, so UnnamedToggleListener
		// stays silent while loading.
		updateEnabledState();
	}
	

	/**
	 * Unlike the basic panel, this saves all eleven options.
	 */
	@Override
	public void saveSettings(PartialSettings options) {
		XsdGeneratorOptions xsdOptions = (XsdGeneratorOptions)options;
		xsdOptions.setAllowFromLinkedProject(includeReferencedProjectsCheckBox.isSelected());
		String indentation = indentationField.getText();
		// Reverses the load conversion, so "<TAB><TAB>" is stored as two tabs.
		indentation = ObjectUtil.replaceAll(indentation, TAB_PLACEHOLDER, "\t");
		xsdOptions.setIndentation(indentation);
		xsdOptions.setGenerateUnnamedAttribute(unnamedAttributeCheckBox.isSelected());
		xsdOptions.setUnnamedAttribute(unnamedAttributeField.getText());
		xsdOptions.setInvalidCharReplacement(invalidCharField.getText());
		xsdOptions.setDefaultAttributeType(defaultAttributeTypeField.getText());
		xsdOptions.setNamespace(namespaceField.getText());
		xsdOptions.setNamespacePrefix(namespacePrefixField.getText());
		xsdOptions.setGenerateCompositeElementWhenPossible(compositeElementCheckBox.isSelected());
		// The selected index is cast to byte. With no selection getSelectedIndex returns -1, so -1
		// is stored, and loadSettings later turns it back into an empty selection.
		xsdOptions.setDefaultOrderIndicator((byte)defaultOrderCombo.getSelectedIndex());
		xsdOptions.setSorting((byte)sortingCombo.getSelectedIndex());
	}
}
